/*
 * Supplies AccountListPresenter to the graph. get() takes one AccountInteractor from its provider
 * and forwards it, with the stored AccountModule, to the static helper. The helper calls
 * provideAccountListPresenter and throws NullPointerException if it returns null.
 */
package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountModule_ProvideAccountListPresenterFactory implements Provider<AccountListPresenter> {
  private final AccountModule module;

  private final Provider<AccountInteractor> accountInteractorProvider;

  public AccountModule_ProvideAccountListPresenterFactory(AccountModule module,
      Provider<AccountInteractor> accountInteractorProvider) {
    this.module = module;
    this.accountInteractorProvider = accountInteractorProvider;
  }

  // Each call builds a new AccountListPresenterImpl, because the module method constructs one with
  // new.
  @Override
  public AccountListPresenter get() {
    return provideAccountListPresenter(module, accountInteractorProvider.get());
  }

  public static AccountListPresenter provideAccountListPresenter(AccountModule instance,
      AccountInteractor accountInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountListPresenter(accountInteractor));
  }
}
