/*
 * Provides a WallInteractor by forwarding a Single that yields the network manager to
 * HomeControllerModule.wallInteractor. get() resolves the Single from its provider each time and
 * goes through the static provideWallInteractor, which is also callable directly and rejects a
 * null result.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class HomeControllerModule_ProvideWallInteractorFactory implements Provider<WallInteractor> {
  private final HomeControllerModule module;

  /**
   * Supplies the deferred Single rather than the manager, so this factory never subscribes.
   */
  private final Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider;

  public HomeControllerModule_ProvideWallInteractorFactory(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider) {
    this.module = module;
    this.networkManagerSingleProvider = networkManagerSingleProvider;
  }

  @Override
  public WallInteractor get() {
    // Each call resolves the provider and calls the module again; no instance is kept here.
    return provideWallInteractor(module, networkManagerSingleProvider.get());
  }

  public static HomeControllerModule_ProvideWallInteractorFactory create(
      HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider) {
    return new HomeControllerModule_ProvideWallInteractorFactory(module, networkManagerSingleProvider);
  }

  public static WallInteractor provideWallInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> networkManagerSingle) {
    // A null return from wallInteractor is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.wallInteractor(networkManagerSingle));
  }
}
