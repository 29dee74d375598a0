/*
 * Static helper that gets the VOD player interactor from VodPlayerModule, passing an RxJava Single
 * that yields a CarbonNetworkManager rather than the manager itself, and rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.vodplayer;

import com.zalviren.carbon.provider.manager.vodplayer.VodPlayerInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class VodPlayerModule_ProvideVodPlayerInteractorFactory {
  public static VodPlayerInteractor provideVodPlayerInteractor(VodPlayerModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle) {
    return Preconditions.checkNotNullFromProvides(instance.provideVodPlayerInteractor(carbonNetworkManagerSingle));
  }
}
