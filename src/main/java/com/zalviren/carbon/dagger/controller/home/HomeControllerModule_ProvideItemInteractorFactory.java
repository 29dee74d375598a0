/*
 * Provides an ItemInteractor by calling HomeControllerModule.itemInteractor with a Single that
 * yields the network manager. get() resolves that Single from its provider on every call. It then
 * routes through the static provideItemInteractor, which is also usable directly and refuses a
 * null result.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class HomeControllerModule_ProvideItemInteractorFactory implements Provider<ItemInteractor> {
  private final HomeControllerModule module;

  /**
   * Yields the Single itself rather than a manager, so the module receives the deferred source and
   * this factory never subscribes.
   */
  private final Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider;

  public HomeControllerModule_ProvideItemInteractorFactory(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider) {
    this.module = module;
    this.networkManagerSingleProvider = networkManagerSingleProvider;
  }

  @Override
  public ItemInteractor get() {
    // Re-reads the provider and re-invokes the module on each call; this class keeps no cached
    // instance.
    return provideItemInteractor(module, networkManagerSingleProvider.get());
  }

  public static HomeControllerModule_ProvideItemInteractorFactory create(
      HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider) {
    return new HomeControllerModule_ProvideItemInteractorFactory(module, networkManagerSingleProvider);
  }

  public static ItemInteractor provideItemInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> networkManagerSingle) {
    // A null from itemInteractor becomes a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.itemInteractor(networkManagerSingle));
  }
}
