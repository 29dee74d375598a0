/*
 * Supplies AccountAddPresenter to the graph. get() takes one AccountInteractor from its provider
 * and forwards it, with the stored AccountModule, to the static helper. The helper calls
 * provideAccountAddPresenter and throws NullPointerException if it returns null.
 */
package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountModule_ProvideAccountAddPresenterFactory implements Provider<AccountAddPresenter> {
  private final AccountModule module;

  private final Provider<AccountInteractor> accountInteractorProvider;

  public AccountModule_ProvideAccountAddPresenterFactory(AccountModule module,
      Provider<AccountInteractor> accountInteractorProvider) {
    this.module = module;
    this.accountInteractorProvider = accountInteractorProvider;
  }

  // Each call builds a new AccountAddPresenterImpl, because the module method constructs one with
  // new.
  @Override
  public AccountAddPresenter get() {
    return provideAccountAddPresenter(module, accountInteractorProvider.get());
  }

  public static AccountAddPresenter provideAccountAddPresenter(AccountModule instance,
      AccountInteractor accountInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountAddPresenter(accountInteractor));
  }
}
