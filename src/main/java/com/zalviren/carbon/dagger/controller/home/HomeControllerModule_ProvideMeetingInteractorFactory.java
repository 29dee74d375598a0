/*
 * Provides a MeetingInteractor by combining two dependencies: a Single that yields the network
 * manager and a RealTimeManager. get() resolves both from their providers and hands them to
 * HomeControllerModule.meetingInteractor via the static provideMeetingInteractor, which rejects
 * null. The static create method mirrors the constructor.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class HomeControllerModule_ProvideMeetingInteractorFactory implements Provider<MeetingInteractor> {
  private final HomeControllerModule module;

  /**
   * The Single is forwarded unsubscribed; obtaining the actual manager is left to the interactor.
   */
  private final Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider;

  /**
   * Whether this is the same RealTimeManager used elsewhere in the graph depends on the provider
   * passed in; HomeControllerModule_ProvideRealTimeManagerFactory, for instance, calls the module
   * on each get().
   */
  private final Provider<RealTimeManager> realTimeManagerProvider;

  public HomeControllerModule_ProvideMeetingInteractorFactory(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    this.module = module;
    this.networkManagerSingleProvider = networkManagerSingleProvider;
    this.realTimeManagerProvider = realTimeManagerProvider;
  }

  @Override
  public MeetingInteractor get() {
    // The network Single is resolved before the real-time manager, matching the module method's
    // parameter order; neither is cached between calls.
    return provideMeetingInteractor(module, networkManagerSingleProvider.get(), realTimeManagerProvider.get());
  }

  public static HomeControllerModule_ProvideMeetingInteractorFactory create(
      HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    return new HomeControllerModule_ProvideMeetingInteractorFactory(module, networkManagerSingleProvider, realTimeManagerProvider);
  }

  public static MeetingInteractor provideMeetingInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> networkManagerSingle, RealTimeManager realTimeManager) {
    // Throws a NullPointerException if meetingInteractor returns null.
    return Preconditions.checkNotNullFromProvides(instance.meetingInteractor(networkManagerSingle, realTimeManager));
  }
}
