/*
 * Wraps EventLandingModule's live-stream detail toolbar binding as a javax.inject Provider. get()
 * resolves an OpenUriProvider and then a telemetry listener, and passes both, with the module, to
 * the static method. That method calls the module and throws NullPointerException if it returns
 * null. No interactor is involved, so this presenter depends only on URI opening and telemetry.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory implements Provider<LiveStreamDetailToolbarPresenter> {
  private final EventLandingModule module;

  private final Provider<OpenUriProvider> openUriProviderProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  /**
   * Stores the three references only; resolution waits for get(), so building the factory costs
   * nothing beyond allocation.
   */
  public EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory(EventLandingModule module,
      Provider<OpenUriProvider> openUriProviderProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.module = module;
    this.openUriProviderProvider = openUriProviderProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public LiveStreamDetailToolbarPresenter get() {
    return provideLiveStreamDetailToolbarPresenter(module, openUriProviderProvider.get(), telemetryProvider.get());
  }

  public static EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory create(EventLandingModule module,
      Provider<OpenUriProvider> openUriProviderProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory(module, openUriProviderProvider, telemetryProvider);
  }

  public static LiveStreamDetailToolbarPresenter provideLiveStreamDetailToolbarPresenter(
      EventLandingModule instance, OpenUriProvider openUriProvider,
      CarbonTelemetryListener telemetry) {
    // Can be called directly when both dependencies are already at hand, bypassing the upstream
    // providers.
    return Preconditions.checkNotNullFromProvides(instance.provideLiveStreamDetailToolbarPresenter(openUriProvider, telemetry));
  }
}
