/*
 * Supplies a ProfileAccountListPresenter on demand by resolving an AccountInteractor and handing
 * it to ConnectionDetailModule.provideProfileAccountListPresenter. get() fetches the interactor
 * again on each call, so the presenter gets whatever instance that binding yields at that moment.
 * The static proxy rejects a null returned by the module.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory implements Provider<ProfileAccountListPresenter> {
  private final ConnectionDetailModule module;

  /**
   * Queried in get() and never in the constructor, so building the factory does not build the
   * interactor.
   */
  private final Provider<AccountInteractor> accountInteractorProvider;

  public ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory(ConnectionDetailModule module,
      Provider<AccountInteractor> accountInteractorProvider) {
    this.module = module;
    this.accountInteractorProvider = accountInteractorProvider;
  }

  @Override
  public ProfileAccountListPresenter get() {
    return proxyProvideProfileAccountListPresenter(module, accountInteractorProvider.get());
  }

  public static ProfileAccountListPresenter proxyProvideProfileAccountListPresenter(ConnectionDetailModule instance,
      AccountInteractor accountInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideProfileAccountListPresenter(accountInteractor));
  }
}
