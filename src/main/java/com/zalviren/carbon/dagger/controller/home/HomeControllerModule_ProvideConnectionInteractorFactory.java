/*
 * Dagger factory that creates a ConnectionInteractor on every get call from three providers: the
 * network manager Single, a MeetingInteractor and a RealTimeManager. It passes them to
 * HomeControllerModule.connectionInteractor through the static proxy, which rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class HomeControllerModule_ProvideConnectionInteractorFactory implements Provider {
  private final HomeControllerModule module;

  private final Provider<Single<CarbonNetworkManager>> networkManagerProvider;

  private final Provider<MeetingInteractor> meetingInteractorProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  public HomeControllerModule_ProvideConnectionInteractorFactory(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerProvider,
      Provider<MeetingInteractor> meetingInteractorProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.meetingInteractorProvider = meetingInteractorProvider;
    this.realTimeManagerProvider = realTimeManagerProvider;
  }

  @Override
  public ConnectionInteractor get() {
    // The meeting and real-time providers are read separately, so with the module's unscoped
    // bindings the MeetingInteractor holds a different RealTimeManager from the one passed here.
    return proxyProvideConnectionInteractor(module, networkManagerProvider.get(), meetingInteractorProvider.get(), realTimeManagerProvider.get());
  }

  public static HomeControllerModule_ProvideConnectionInteractorFactory create(
      HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerProvider,
      Provider<MeetingInteractor> meetingInteractorProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    // The argument order must match the constructor; the three providers have different types, so
    // a swap fails to compile.
    return new HomeControllerModule_ProvideConnectionInteractorFactory(module, networkManagerProvider, meetingInteractorProvider, realTimeManagerProvider);
  }

  public static ConnectionInteractor proxyProvideConnectionInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> networkManagerSingle, MeetingInteractor meetingInteractor,
      RealTimeManager realTimeManager) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // ConnectionInteractor is never injected as null.
    return Preconditions.checkNotNullFromProvides(instance.connectionInteractor(networkManagerSingle, meetingInteractor, realTimeManager));
  }
}
