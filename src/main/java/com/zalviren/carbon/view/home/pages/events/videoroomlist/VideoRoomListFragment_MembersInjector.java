/*
 * Dagger members injector for VideoRoomListFragment that sets its presenterVideoRoomList and
 * telemetryListener fields. injectMembers pulls one value from each provider and passes it to the
 * matching static setter, presenter first and telemetry second; either static setter can also be
 * used alone to set one field.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoRoomListFragment_MembersInjector implements MembersInjector<VideoRoomListFragment> {
  private final Provider<VideoRoomListPresenter> presenterProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider4;

  public VideoRoomListFragment_MembersInjector(
      Provider<VideoRoomListPresenter> presenterProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider4) {
    this.presenterProvider = presenterProvider;
    this.telemetryListenerProvider4 = telemetryListenerProvider4;
  }

  @Override
  public void injectMembers(VideoRoomListFragment instance) {
    // Both providers are read here at call time, so an exception from the presenter provider ends
    // the call before telemetryListener is set.
    injectPresenter(instance, presenterProvider.get());
    injectTelemetryListener(instance, telemetryListenerProvider4.get());
  }

  public static void injectPresenter(VideoRoomListFragment instance, VideoRoomListPresenter presenter) {
    instance.presenterVideoRoomList = presenter;
  }

  public static void injectTelemetryListener(VideoRoomListFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }
}
