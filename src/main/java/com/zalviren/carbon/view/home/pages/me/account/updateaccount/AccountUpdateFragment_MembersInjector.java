/*
 * Dagger members injector for AccountUpdateFragment whose sole step is setting
 * accountUpdatePresenter. injectMembers reads the AccountUpdatePresenter provider when called and
 * delegates to the static injectPresenter, which stores the value without any checks.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountUpdateFragment_MembersInjector implements MembersInjector<AccountUpdateFragment> {
  private final Provider<AccountUpdatePresenter> presenterProvider;

  public AccountUpdateFragment_MembersInjector(Provider<AccountUpdatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AccountUpdateFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AccountUpdateFragment instance,
      AccountUpdatePresenter presenter) {
    instance.accountUpdatePresenter = presenter;
  }
}
