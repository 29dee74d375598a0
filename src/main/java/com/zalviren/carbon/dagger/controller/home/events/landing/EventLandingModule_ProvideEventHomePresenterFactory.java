package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls provideEventLandingPresenter despite this class's EventHome name. Its four arguments must
 * stay in the same order as the module method's parameters.
 */
public final class EventLandingModule_ProvideEventHomePresenterFactory implements Provider {
  public static EventLandingPresenter provideEventLandingPresenter(EventLandingModule instance,
      EventInteractor eventInteractor, CarbonReviewManager reviewManager,
      OpenUriProvider openUriProvider, CarbonTelemetryListener telemetryListener) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventLandingPresenter(eventInteractor, reviewManager, openUriProvider, telemetryListener));
  }
}
