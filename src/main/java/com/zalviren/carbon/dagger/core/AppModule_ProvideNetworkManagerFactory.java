/*
 * Supplies a Single<CarbonNetworkManager>, the same type several other factories in this package
 * take as a dependency, by passing the CarbonApp from its provider to
 * AppModule.provideNetworkManagerSingle.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class AppModule_ProvideNetworkManagerFactory implements Provider<Single<CarbonNetworkManager>> {
  private final AppModule module;

  private final Provider<CarbonApp> appProvider;

  public AppModule_ProvideNetworkManagerFactory(AppModule module,
      Provider<CarbonApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Single<CarbonNetworkManager> get() {
    // The CarbonApp provider is queried on every call, and a new call reaches the module each
    // time.
    return provideNetworkManager(module, appProvider.get());
  }

  public static AppModule_ProvideNetworkManagerFactory create(AppModule module,
      Provider<CarbonApp> appProvider) {
    return new AppModule_ProvideNetworkManagerFactory(module, appProvider);
  }

  public static Single<CarbonNetworkManager> provideNetworkManager(AppModule instance,
      CarbonApp app) {
    // The null check covers only the Single itself, not the value it later emits.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkManagerSingle(app));
  }
}
