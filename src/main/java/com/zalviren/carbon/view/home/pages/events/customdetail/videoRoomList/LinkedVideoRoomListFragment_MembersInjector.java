/*
 * Hands a LinkedVideoRoomListFragment its presenter and telemetry listener through two independent
 * static setters that write the fragment's fields directly. The interface method injectMembers is
 * not usable because it always throws.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

public final class LinkedVideoRoomListFragment_MembersInjector
    implements MembersInjector<LinkedVideoRoomListFragment> {
  @Override
  public void injectMembers(LinkedVideoRoomListFragment instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectPresenter(LinkedVideoRoomListFragment instance,
      LinkedVideoRoomListPresenter presenter) {
    // The target field is linkedVideoRoomListPresenter, not a generic presenter field.
    instance.linkedVideoRoomListPresenter = presenter;
  }

  public static void injectTelemetryListener(LinkedVideoRoomListFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetry = telemetryListener;
  }
}
