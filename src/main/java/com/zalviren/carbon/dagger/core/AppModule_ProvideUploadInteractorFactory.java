/*
 * Supplies an UploadInteractor by passing four dependencies, each drawn from its own provider, to
 * AppModule.provideUploadInteractor: the CarbonApp, a Gson, the network manager wrapped in an
 * RxJava Single, and a telemetry listener. get resolves the providers and forwards them through
 * the static method, which rejects a null module result. Nothing is cached between calls.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class AppModule_ProvideUploadInteractorFactory implements Provider<UploadInteractor> {
  private final AppModule module;

  /**
   * Yields the CarbonApp instance passed to the module.
   */
  private final Provider<CarbonApp> appProvider;

  /**
   * Yields the Gson passed to the module; it is queried on every get.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Yields a Single rather than the network manager itself; this class never subscribes to it.
   */
  private final Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public AppModule_ProvideUploadInteractorFactory(AppModule module,
      Provider<CarbonApp> appProvider, Provider<Gson> gsonProvider,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.gsonProvider = gsonProvider;
    this.networkManagerSingleProvider = networkManagerSingleProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  @Override
  public UploadInteractor get() {
    // Providers are resolved left to right (app, Gson, network manager, telemetry), all before the
    // module runs; an exception from any of them stops the later ones.
    return provideUploadInteractor(module, appProvider.get(), gsonProvider.get(), networkManagerSingleProvider.get(), telemetryListenerProvider.get());
  }

  public static AppModule_ProvideUploadInteractorFactory create(AppModule module,
      Provider<CarbonApp> appProvider, Provider<Gson> gsonProvider,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    return new AppModule_ProvideUploadInteractorFactory(module, appProvider, gsonProvider, networkManagerSingleProvider, telemetryListenerProvider);
  }

  public static UploadInteractor provideUploadInteractor(AppModule instance, CarbonApp app,
      Gson gson, Single<CarbonNetworkManager> networkManagerSingle,
      CarbonTelemetryListener telemetryListener) {
    // Returns the module's value unchanged, or throws NullPointerException when it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideUploadInteractor(app, gson, networkManagerSingle, telemetryListener));
  }
}
