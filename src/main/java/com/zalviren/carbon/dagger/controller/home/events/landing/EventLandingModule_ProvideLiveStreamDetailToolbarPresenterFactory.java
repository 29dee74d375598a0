package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Forwards URI opening and telemetry in the module method's order. No event interactor is involved
 * here.
 */
public final class EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory implements Provider {
  public static LiveStreamDetailToolbarPresenter provideLiveStreamDetailToolbarPresenter(
      EventLandingModule instance, OpenUriProvider openUriProvider,
      CarbonTelemetryListener telemetry) {
    return Preconditions.checkNotNullFromProvides(instance.provideLiveStreamDetailToolbarPresenter(openUriProvider, telemetry));
  }
}
