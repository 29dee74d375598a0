/*
 * Gives a FollowUsListFragment its presenter and telemetry listener by assigning its fields from
 * two static methods. The instance-level injectMembers always throws, so those setters are the
 * only way to fill the fields.
 */
package com.zalviren.carbon.view.home.pages.events.followus;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

public final class FollowUsListFragment_MembersInjector
    implements MembersInjector<FollowUsListFragment> {
  @Override
  public void injectMembers(FollowUsListFragment instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(FollowUsListFragment instance, FollowUsListPresenter presenter) {
    instance.presenterFollowUsList = presenter;
  }

  public static void injectTelemetryListener(FollowUsListFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetry = telemetryListener;
  }
}
