/*
 * Supplies a ViewerCountInteractor by passing the CarbonApp, a Gson and a telemetry listener, each
 * from its own provider, to AppModule.provideViewerCountInteractor. get resolves the three
 * providers and forwards them through the static method, which rejects a null result. Nothing is
 * cached between calls.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.viewercount.ViewerCountInteractor;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideViewerCountInteractorFactory implements Provider<ViewerCountInteractor> {
  private final AppModule module;

  private final Provider<CarbonApp> appProvider;

  /**
   * Yields the Gson handed to the module; it is queried again on every get.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public AppModule_ProvideViewerCountInteractorFactory(AppModule module,
      Provider<CarbonApp> appProvider, Provider<Gson> gsonProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.gsonProvider = gsonProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  @Override
  public ViewerCountInteractor get() {
    // Providers are resolved in the order app, Gson, telemetry, all before the module runs; a
    // failure in one skips the rest.
    return provideViewerCountInteractor(module, appProvider.get(), gsonProvider.get(), telemetryListenerProvider.get());
  }

  public static AppModule_ProvideViewerCountInteractorFactory create(AppModule module,
      Provider<CarbonApp> appProvider, Provider<Gson> gsonProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    return new AppModule_ProvideViewerCountInteractorFactory(module, appProvider, gsonProvider, telemetryListenerProvider);
  }

  public static ViewerCountInteractor provideViewerCountInteractor(AppModule instance,
      CarbonApp app, Gson gson, CarbonTelemetryListener telemetryListener) {
    // Returns the module's value unchanged, or throws NullPointerException when it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideViewerCountInteractor(app, gson, telemetryListener));
  }
}
