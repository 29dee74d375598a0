/*
 * Dagger factory that builds an AccountInteractor each time get is called. It draws new values
 * from its session manager, Realm interactor and network manager providers and passes them to
 * HomeControllerModule.accountInteractor. The static proxy wraps the module call in
 * checkNotNullFromProvides, so a null return from the module throws a NullPointerException instead
 * of being injected.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get's AccountInteractor return type is a covariant override
 * of Object get().
 */
public final class HomeControllerModule_ProvideAccountInteractorFactory implements Provider {
  private final HomeControllerModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  private final Provider<Single<CarbonNetworkManager>> networkManagerProvider;

  public HomeControllerModule_ProvideAccountInteractorFactory(HomeControllerModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> networkManagerProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.realmInteractorProvider = realmInteractorProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public AccountInteractor get() {
    // Providers are read in the module method's parameter order, with no caching, so each call
    // builds a new interactor.
    return proxyProvideAccountInteractor(module, sessionManagerProvider.get(), realmInteractorProvider.get(), networkManagerProvider.get());
  }

  public static HomeControllerModule_ProvideAccountInteractorFactory create(
      HomeControllerModule module, Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> networkManagerProvider) {
    // Static creator for the component; same as calling the constructor.
    return new HomeControllerModule_ProvideAccountInteractorFactory(module, sessionManagerProvider, realmInteractorProvider, networkManagerProvider);
  }

  public static AccountInteractor proxyProvideAccountInteractor(HomeControllerModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> networkManagerSingle) {
    // The module instance is passed in explicitly because accountInteractor is an instance method.
    return Preconditions.checkNotNullFromProvides(instance.accountInteractor(sessionManager, realmInteractor, networkManagerSingle));
  }
}
