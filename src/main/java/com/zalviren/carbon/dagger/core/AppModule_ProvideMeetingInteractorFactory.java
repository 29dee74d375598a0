/*
 * Supplies a MeetingInteractor by passing two dependencies to AppModule.provideMeetingInteractor:
 * the network manager wrapped in an RxJava Single and a RealTimeManager. get resolves both
 * providers and forwards them through the static method, which rejects a null result. Nothing is
 * stored between calls.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class AppModule_ProvideMeetingInteractorFactory implements Provider<MeetingInteractor> {
  private final AppModule module;

  /**
   * Yields a Single rather than the network manager itself; this class passes it on without
   * subscribing.
   */
  private final Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  public AppModule_ProvideMeetingInteractorFactory(AppModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    this.module = module;
    this.networkManagerSingleProvider = networkManagerSingleProvider;
    this.realTimeManagerProvider = realTimeManagerProvider;
  }

  @Override
  public MeetingInteractor get() {
    // The network manager provider is queried before the real-time provider, and both before the
    // module runs; if the first throws, the second is never called.
    return provideMeetingInteractor(module, networkManagerSingleProvider.get(), realTimeManagerProvider.get());
  }

  public static AppModule_ProvideMeetingInteractorFactory create(AppModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    return new AppModule_ProvideMeetingInteractorFactory(module, networkManagerSingleProvider, realTimeManagerProvider);
  }

  public static MeetingInteractor provideMeetingInteractor(AppModule instance,
      Single<CarbonNetworkManager> networkManagerSingle, RealTimeManager realTimeManager) {
    // Returns the module's value unchanged, or throws NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideMeetingInteractor(networkManagerSingle, realTimeManager));
  }
}
