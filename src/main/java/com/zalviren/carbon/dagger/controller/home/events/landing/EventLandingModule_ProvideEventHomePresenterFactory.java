/*
 * Wraps EventLandingModule.provideEventLandingPresenter as a javax.inject Provider for
 * EventLandingPresenter. The constructor and create() store the module and four upstream
 * providers. get() resolves the event interactor, review manager, URI opener and telemetry
 * listener in that order, then the static method calls the module and null-checks its result.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventLandingModule_ProvideEventHomePresenterFactory implements Provider<EventLandingPresenter> {
  /**
   * Module whose provideEventLandingPresenter method get() delegates to.
   */
  private final EventLandingModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<CarbonReviewManager> reviewManagerProvider;

  /**
   * Provider of the OpenUriProvider dependency; the doubled name comes from appending Provider to
   * the parameter name openUriProvider.
   */
  private final Provider<OpenUriProvider> openUriProviderProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public EventLandingModule_ProvideEventHomePresenterFactory(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonReviewManager> reviewManagerProvider,
      Provider<OpenUriProvider> openUriProviderProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.openUriProviderProvider = openUriProviderProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  @Override
  public EventLandingPresenter get() {
    // All four upstream get() calls happen on each invocation, before the module method runs, so a
    // failure in any of them stops the presenter from being built.
    return provideEventLandingPresenter(module, eventInteractorProvider.get(), reviewManagerProvider.get(), openUriProviderProvider.get(), telemetryListenerProvider.get());
  }

  public static EventLandingModule_ProvideEventHomePresenterFactory create(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonReviewManager> reviewManagerProvider,
      Provider<OpenUriProvider> openUriProviderProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    return new EventLandingModule_ProvideEventHomePresenterFactory(module, eventInteractorProvider, reviewManagerProvider, openUriProviderProvider, telemetryListenerProvider);
  }

  public static EventLandingPresenter provideEventLandingPresenter(EventLandingModule instance,
      EventInteractor eventInteractor, CarbonReviewManager reviewManager,
      OpenUriProvider openUriProvider, CarbonTelemetryListener telemetryListener) {
    // Rejects a null presenter with NullPointerException; the four arguments pass through
    // unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideEventLandingPresenter(eventInteractor, reviewManager, openUriProvider, telemetryListener));
  }
}
