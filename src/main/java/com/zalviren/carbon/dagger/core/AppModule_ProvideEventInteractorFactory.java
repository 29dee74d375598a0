/*
 * Supplies an EventInteractor by handing seven dependencies, each drawn from its own injected
 * provider, to AppModule.provideEventInteractor. The constructor or create stores the module and
 * the providers. Each get call resolves every provider in turn and passes the results to the
 * static provideEventInteractor, which rejects a null module result. Nothing is stored between
 * calls, so each get asks the module for a value again and queries each dependency provider once.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class AppModule_ProvideEventInteractorFactory implements Provider<EventInteractor> {
  /**
   * The module whose provideEventInteractor builds the result; no null check is made here, so a
   * null module only fails when get runs.
   */
  private final AppModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  /**
   * Yields the network manager wrapped in an RxJava Single rather than the manager itself; nothing
   * in this class subscribes to it, so the module receives the Single as is.
   */
  private final Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  private final Provider<CarbonReviewManager> reviewManagerProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  private final Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider;

  public AppModule_ProvideEventInteractorFactory(AppModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider,
      Provider<CarbonReviewManager> reviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider,
      Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.realmInteractorProvider = realmInteractorProvider;
    this.networkManagerSingleProvider = networkManagerSingleProvider;
    this.realTimeManagerProvider = realTimeManagerProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
    this.attendeeHolderInteractorProvider = attendeeHolderInteractorProvider;
  }

  @Override
  public EventInteractor get() {
    // Java evaluates arguments left to right, so the seven providers are queried in the listed
    // order, all before the module method runs; an exception from one means the later providers
    // and the module are never reached.
    return provideEventInteractor(module, sessionManagerProvider.get(), realmInteractorProvider.get(), networkManagerSingleProvider.get(), realTimeManagerProvider.get(), reviewManagerProvider.get(), telemetryListenerProvider.get(), attendeeHolderInteractorProvider.get());
  }

  /**
   * Equivalent to the constructor and, like it, performs no checks, so a null provider only
   * surfaces as a NullPointerException at the first get.
   */
  public static AppModule_ProvideEventInteractorFactory create(AppModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider,
      Provider<CarbonReviewManager> reviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider,
      Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider) {
    return new AppModule_ProvideEventInteractorFactory(module, sessionManagerProvider, realmInteractorProvider, networkManagerSingleProvider, realTimeManagerProvider, reviewManagerProvider, telemetryListenerProvider, attendeeHolderInteractorProvider);
  }

  public static EventInteractor provideEventInteractor(AppModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> networkManagerSingle, RealTimeManager realTimeManager,
      CarbonReviewManager reviewManager, CarbonTelemetryListener telemetryListener,
      AttendeeHolderInteractor attendeeHolderInteractor) {
    // checkNotNullFromProvides returns the module's value unchanged, or throws
    // NullPointerException if the module returned null, so get never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideEventInteractor(sessionManager, realmInteractor, networkManagerSingle, realTimeManager, reviewManager, telemetryListener, attendeeHolderInteractor));
  }
}
