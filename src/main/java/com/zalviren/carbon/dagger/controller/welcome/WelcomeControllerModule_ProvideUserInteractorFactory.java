/*
 * Provider that builds a UserInteractor by calling WelcomeControllerModule.provideUserInteractor
 * with five services taken from their own providers. Nothing is fetched at construction. Each
 * get() pulls every dependency again and asks the module again, so callers that want one shared
 * instance must wrap this provider, as the welcome component does with DoubleCheck. get() goes
 * through the static provideUserInteractor, which makes the module call and null-checks its
 * result.
 */
package com.zalviren.carbon.dagger.controller.welcome;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

/**
 * Implements Provider without a type argument. get() still declares UserInteractor as its return
 * type, but callers see that type only through this class.
 */
public final class WelcomeControllerModule_ProvideUserInteractorFactory implements Provider {
  private final WelcomeControllerModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider;

  private final Provider<WebexAuthInteractor> webexAuthInteractorProvider;

  public WelcomeControllerModule_ProvideUserInteractorFactory(
      WelcomeControllerModule module, Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.realmInteractorProvider = realmInteractorProvider;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.carbonTelemetryListenerProvider = carbonTelemetryListenerProvider;
    this.webexAuthInteractorProvider = webexAuthInteractorProvider;
  }

  /**
   * Dependencies are fetched in field order, session manager first, each time get() runs; a
   * provider that throws stops construction before the module is called.
   */
  @Override
  public UserInteractor get() {
    return provideUserInteractor(module, sessionManagerProvider.get(), realmInteractorProvider.get(), carbonNetworkManagerSingleProvider.get(), carbonTelemetryListenerProvider.get(), webexAuthInteractorProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved until get() is called.
   */
  public static WelcomeControllerModule_ProvideUserInteractorFactory create(
      WelcomeControllerModule module, Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider) {
    return new WelcomeControllerModule_ProvideUserInteractorFactory(module, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider, carbonTelemetryListenerProvider, webexAuthInteractorProvider);
  }

  /**
   * Throws NullPointerException if the module returns null, so a call that returns never yields
   * null; the arguments themselves are passed on without checks here.
   */
  public static UserInteractor provideUserInteractor(WelcomeControllerModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle,
      CarbonTelemetryListener carbonTelemetryListener,
      WebexAuthInteractor webexAuthInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserInteractor(sessionManager, realmInteractor, carbonNetworkManagerSingle, carbonTelemetryListener, webexAuthInteractor));
  }
}
