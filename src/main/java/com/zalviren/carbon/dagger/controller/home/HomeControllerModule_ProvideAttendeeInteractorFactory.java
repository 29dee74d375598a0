/*
 * Dagger factory that builds an AttendeeInteractor on every get call by passing the current
 * network manager Single to HomeControllerModule.attendeeInteractor; checkNotNullFromProvides
 * rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class HomeControllerModule_ProvideAttendeeInteractorFactory implements Provider {
  private final HomeControllerModule module;

  private final Provider<Single<CarbonNetworkManager>> networkManagerProvider;

  public HomeControllerModule_ProvideAttendeeInteractorFactory(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public AttendeeInteractor get() {
    // No caching: each call reads the provider again and returns a new interactor.
    return proxyProvideAttendeeInteractor(module, networkManagerProvider.get());
  }

  public static HomeControllerModule_ProvideAttendeeInteractorFactory create(
      HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerProvider) {
    // Static creator for the component; same as calling the constructor.
    return new HomeControllerModule_ProvideAttendeeInteractorFactory(module, networkManagerProvider);
  }

  public static AttendeeInteractor proxyProvideAttendeeInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> networkManagerSingle) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.attendeeInteractor(networkManagerSingle));
  }
}
