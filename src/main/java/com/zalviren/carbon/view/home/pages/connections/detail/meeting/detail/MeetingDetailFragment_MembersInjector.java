/*
 * Dagger member injector for the detail fragment; injectPresenter writes the given presenter into
 * the fragment's protected field, and injectMembers routes through it.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail;

import dagger.MembersInjector;

public final class MeetingDetailFragment_MembersInjector
        implements MembersInjector<MeetingDetailFragment> {
  @Override
  public void injectMembers(final MeetingDetailFragment instance) {
    injectPresenter(instance, instance.presenter);
  }

  public static void injectPresenter(final MeetingDetailFragment instance,
      final MeetingDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
