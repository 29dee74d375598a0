/*
 * Supplies an EventInteractor to the dependency graph by delegating to
 * HomeControllerModule.eventInteractor. The factory holds the module and seven dependency
 * providers. Each get() resolves all seven and passes them to the static provideEventInteractor,
 * which rejects a null result. create and the constructor store the same references. Callers that
 * already hold the resolved values can call provideEventInteractor directly and skip the
 * providers.
 */
package com.zalviren.carbon.dagger.controller.home;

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

public final class HomeControllerModule_ProvideEventInteractorFactory implements Provider<EventInteractor> {
  /**
   * The module whose eventInteractor method builds each result; every get() call on this factory
   * goes through this one instance, so any state the module keeps is shared across them.
   */
  private final HomeControllerModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  /**
   * Supplies the network manager wrapped in a Single, and the Single itself is what reaches the
   * module: this factory never subscribes to it, so when the manager is actually obtained is up to
   * the interactor.
   */
  private final Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  private final Provider<CarbonReviewManager> reviewManagerProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  /**
   * The same attendee-holder provider type is also handed to the session interactor factory;
   * whether both receive one shared instance depends on how that provider is scoped, not on
   * anything here.
   */
  private final Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider;

  public HomeControllerModule_ProvideEventInteractorFactory(HomeControllerModule module,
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
    // Nothing is cached: each call asks all seven providers again and calls the module again. So
    // two get() calls share objects only if the providers or the module reuse them. Values are
    // read in the same order as the module method's parameters.
    return provideEventInteractor(module, sessionManagerProvider.get(), realmInteractorProvider.get(), networkManagerSingleProvider.get(), realTimeManagerProvider.get(), reviewManagerProvider.get(), telemetryListenerProvider.get(), attendeeHolderInteractorProvider.get());
  }

  /**
   * Static counterpart of the constructor; it keeps the eight references as given, checking none
   * of them for null.
   */
  public static HomeControllerModule_ProvideEventInteractorFactory create(HomeControllerModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider,
      Provider<CarbonReviewManager> reviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider,
      Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider) {
    return new HomeControllerModule_ProvideEventInteractorFactory(module, sessionManagerProvider, realmInteractorProvider, networkManagerSingleProvider, realTimeManagerProvider, reviewManagerProvider, telemetryListenerProvider, attendeeHolderInteractorProvider);
  }

  public static EventInteractor provideEventInteractor(HomeControllerModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> networkManagerSingle, RealTimeManager realTimeManager,
      CarbonReviewManager reviewManager, CarbonTelemetryListener telemetryListener,
      AttendeeHolderInteractor attendeeHolderInteractor) {
    // checkNotNullFromProvides throws a NullPointerException if eventInteractor returns null, so a
    // caller of get() or of this method never receives null.
    return Preconditions.checkNotNullFromProvides(instance.eventInteractor(sessionManager, realmInteractor, networkManagerSingle, realTimeManager, reviewManager, telemetryListener, attendeeHolderInteractor));
  }
}
