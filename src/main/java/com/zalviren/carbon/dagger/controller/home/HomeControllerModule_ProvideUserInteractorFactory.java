/*
 * Provides a UserInteractor from five dependencies: a session manager, a Realm interactor, a
 * Single that yields the network manager, a telemetry listener and a Webex authentication
 * interactor. get() resolves all five and passes them with the module to the static
 * provideUserInteractor. That method delegates to HomeControllerModule.userInteractor and rejects
 * a null result. create and the constructor store the same six references.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class HomeControllerModule_ProvideUserInteractorFactory implements Provider<UserInteractor> {
  /**
   * The single module instance every get() delegates to, so any state it holds is shared by all
   * interactors this factory produces.
   */
  private final HomeControllerModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  /**
   * Yields the network manager wrapped in a Single; the factory forwards the Single and never
   * subscribes, so connection timing is the interactor's concern.
   */
  private final Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  /**
   * Only this factory among the shown ones draws on a Webex authentication interactor.
   */
  private final Provider<WebexAuthInteractor> webexAuthInteractorProvider;

  public HomeControllerModule_ProvideUserInteractorFactory(HomeControllerModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.realmInteractorProvider = realmInteractorProvider;
    this.networkManagerSingleProvider = networkManagerSingleProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
    this.webexAuthInteractorProvider = webexAuthInteractorProvider;
  }

  @Override
  public UserInteractor get() {
    // Each call queries all five providers again, in the module method's parameter order, and
    // builds through the module again. Nothing is memoised, so repeated calls share dependencies
    // only where the providers themselves reuse instances.
    return provideUserInteractor(module, sessionManagerProvider.get(), realmInteractorProvider.get(), networkManagerSingleProvider.get(), telemetryListenerProvider.get(), webexAuthInteractorProvider.get());
  }

  /**
   * Static counterpart of the constructor; the references are stored exactly as given, with no
   * null checks.
   */
  public static HomeControllerModule_ProvideUserInteractorFactory create(
      HomeControllerModule module, Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider) {
    return new HomeControllerModule_ProvideUserInteractorFactory(module, sessionManagerProvider, realmInteractorProvider, networkManagerSingleProvider, telemetryListenerProvider, webexAuthInteractorProvider);
  }

  public static UserInteractor provideUserInteractor(HomeControllerModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> networkManagerSingle, CarbonTelemetryListener telemetryListener,
      WebexAuthInteractor webexAuthInteractor) {
    // checkNotNullFromProvides throws a NullPointerException when userInteractor returns null, so
    // both this method and get() either return a non-null interactor or throw.
    return Preconditions.checkNotNullFromProvides(instance.userInteractor(sessionManager, realmInteractor, networkManagerSingle, telemetryListener, webexAuthInteractor));
  }
}
