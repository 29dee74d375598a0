/*
 * Adapts AppModule.provideConnectionInteractor to a Provider. It holds the module and one Provider
 * per dependency, and builds nothing until get() is called. Each get() first pulls the network
 * manager Single, the meeting interactor and the real-time manager from their providers, then
 * hands them to the static proxy. The proxy calls the module and rejects a null result.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class AppModule_ProvideConnectionInteractorFactory implements Provider {
   private final AppModule module;
   /**
    * Yields the Single itself; the connection service is only reached when the interactor built
    * from it subscribes.
    */
   private final Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider;
   private final Provider<MeetingInteractor> meetingInteractorProvider;
   private final Provider<RealTimeManager> realTimeManagerProvider;

   public AppModule_ProvideConnectionInteractorFactory(AppModule module, Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider, Provider<MeetingInteractor> meetingInteractorProvider, Provider<RealTimeManager> realTimeManagerProvider) {
      this.module = module;
      this.networkManagerSingleProvider = networkManagerSingleProvider;
      this.meetingInteractorProvider = meetingInteractorProvider;
      this.realTimeManagerProvider = realTimeManagerProvider;
   }

   /**
    * Static factory mirroring the constructor, with dependency providers in the same order as the
    * module method's parameters.
    */
   public static AppModule_ProvideConnectionInteractorFactory create(AppModule module, Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider, Provider<MeetingInteractor> meetingInteractorProvider, Provider<RealTimeManager> realTimeManagerProvider) {
      return new AppModule_ProvideConnectionInteractorFactory(module, networkManagerSingleProvider, meetingInteractorProvider, realTimeManagerProvider);
   }

   public static ConnectionInteractor proxyProvideConnectionInteractor(AppModule module, Single<CarbonNetworkManager> networkManagerSingle, MeetingInteractor meetingInteractor, RealTimeManager realTimeManager) {
      return Preconditions.checkNotNullFromProvides(module.provideConnectionInteractor(networkManagerSingle, meetingInteractor, realTimeManager));
   }

   @Override
   public ConnectionInteractor get() {
      // All three providers are called on every get(), so an unscoped MeetingInteractor or
      // RealTimeManager is built anew for each connection interactor.
      return proxyProvideConnectionInteractor(this.module, this.networkManagerSingleProvider.get(), this.meetingInteractorProvider.get(), this.realTimeManagerProvider.get());
   }
}
