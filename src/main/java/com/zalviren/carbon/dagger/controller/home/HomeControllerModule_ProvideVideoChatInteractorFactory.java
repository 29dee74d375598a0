/*
 * Provides a VideoChatInteractor by handing a Single that yields the network manager to
 * HomeControllerModule.videoChatInteractor. get() pulls the Single from its provider on every call
 * and delegates to the static provideVideoChatInteractor, which also serves callers holding the
 * Single already and rejects null.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class HomeControllerModule_ProvideVideoChatInteractorFactory implements Provider<VideoChatInteractor> {
  private final HomeControllerModule module;

  /**
   * The Single is passed on as-is; subscription, and so obtaining the manager, happens inside the
   * interactor if at all.
   */
  private final Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider;

  public HomeControllerModule_ProvideVideoChatInteractorFactory(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider) {
    this.module = module;
    this.networkManagerSingleProvider = networkManagerSingleProvider;
  }

  @Override
  public VideoChatInteractor get() {
    // No caching: each call reads the provider and invokes the module anew.
    return provideVideoChatInteractor(module, networkManagerSingleProvider.get());
  }

  public static HomeControllerModule_ProvideVideoChatInteractorFactory create(
      HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider) {
    return new HomeControllerModule_ProvideVideoChatInteractorFactory(module, networkManagerSingleProvider);
  }

  public static VideoChatInteractor provideVideoChatInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> networkManagerSingle) {
    // Throws a NullPointerException if videoChatInteractor returns null, so null never reaches the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.videoChatInteractor(networkManagerSingle));
  }
}
