/*
 * Supplies a UserInteractor by passing five dependencies, each drawn from its own provider, to
 * AppModule.provideUserInteractor: a session manager, a Realm interactor, the network manager
 * wrapped in an RxJava Single, a telemetry listener and a Webex auth interactor. The constructor
 * or create stores the module and the providers. Each get resolves all five and forwards them
 * through the static method, which rejects a null module result. No result is stored, so every get
 * reaches the module again.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class AppModule_ProvideUserInteractorFactory implements Provider<UserInteractor> {
  private final AppModule module;

  /**
   * Yields the SessionManager passed to the module; it is queried first on each get.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Yields the RealmInteractor passed to the module.
   */
  private final Provider<RealmInteractor> realmInteractorProvider;

  /**
   * Yields a Single rather than the network manager itself; it is forwarded without being
   * subscribed here.
   */
  private final Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  /**
   * Yields the WebexAuthInteractor, the last dependency resolved on each get.
   */
  private final Provider<WebexAuthInteractor> webexAuthInteractorProvider;

  public AppModule_ProvideUserInteractorFactory(AppModule module,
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
    // Java evaluates these arguments left to right, so an exception from an early provider means
    // the later ones and the module are never called.
    return provideUserInteractor(module, sessionManagerProvider.get(), realmInteractorProvider.get(), networkManagerSingleProvider.get(), telemetryListenerProvider.get(), webexAuthInteractorProvider.get());
  }

  /**
   * Equivalent to the constructor, with no argument checks; a null provider only fails at the
   * first get.
   */
  public static AppModule_ProvideUserInteractorFactory create(AppModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> networkManagerSingleProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider) {
    return new AppModule_ProvideUserInteractorFactory(module, sessionManagerProvider, realmInteractorProvider, networkManagerSingleProvider, telemetryListenerProvider, webexAuthInteractorProvider);
  }

  public static UserInteractor provideUserInteractor(AppModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> networkManagerSingle,
      CarbonTelemetryListener telemetryListener, WebexAuthInteractor webexAuthInteractor) {
    // Returns the module's value unchanged, or throws NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserInteractor(sessionManager, realmInteractor, networkManagerSingle, telemetryListener, webexAuthInteractor));
  }
}
