/*
 * Dagger members injector that sets the fragment's presenter field to the presenter it was built
 * with; injectMembers forwards to injectPresenter.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import dagger.MembersInjector;

public final class AttendeeListFragment_MembersInjector implements MembersInjector<AttendeeListFragment> {
  private final AttendeeListPresenter presenter;

  public AttendeeListFragment_MembersInjector(AttendeeListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(AttendeeListFragment instance) {
    injectPresenter(instance, presenter);
  }

  public static void injectPresenter(AttendeeListFragment instance,
      AttendeeListPresenter presenter) {
    // Writes the protected field directly, which works because this class shares the fragment's
    // package.
    instance.presenter = presenter;
  }
}
