package com.zalviren.carbon.view.home.pages.events.livestream;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

/**
 * Each setter stores its argument as given, with no null check, so a null binding leaves the field
 * null. The fields cannot be private, since they are written directly.
 */
public final class LiveStreamDetailToolbarFragment_MembersInjector implements MembersInjector<LiveStreamDetailToolbarFragment> {
  public static void injectOpenUriProvider(LiveStreamDetailToolbarFragment instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectPresenterLiveStreamDetail(LiveStreamDetailToolbarFragment instance, LiveStreamDetailToolbarPresenter presenter) {
    instance.presenterLiveStreamDetail = presenter;
  }

  public static void injectTelemetry(LiveStreamDetailToolbarFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
