/*
 * Supplies AccountUpdatePresenter to the graph. get() takes one AccountInteractor from its
 * provider and forwards it, with the stored AccountModule, to the static helper. The helper calls
 * provideAccountUpdatePresenter and throws NullPointerException if it returns null.
 */
package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdatePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountModule_ProvideAccountUpdatePresenterFactory implements Provider<AccountUpdatePresenter> {
  private final AccountModule module;

  private final Provider<AccountInteractor> accountInteractorProvider;

  public AccountModule_ProvideAccountUpdatePresenterFactory(AccountModule module,
      Provider<AccountInteractor> accountInteractorProvider) {
    this.module = module;
    this.accountInteractorProvider = accountInteractorProvider;
  }

  @Override
  public AccountUpdatePresenter get() {
    return provideAccountUpdatePresenter(module, accountInteractorProvider.get());
  }

  // Static, so it can build the presenter from an interactor already in hand, without going
  // through a factory instance or its provider.
  public static AccountUpdatePresenter provideAccountUpdatePresenter(AccountModule instance,
      AccountInteractor accountInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountUpdatePresenter(accountInteractor));
  }
}
