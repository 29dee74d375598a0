/*
 * Dagger members injector for AccountListFragment that writes an AccountListPresenter into
 * presenterAccountList. The provider given to the constructor is read once per injectMembers call,
 * and the static injectPresenter performs the assignment, so the same step can be applied to an
 * instance outside the injector.
 */
package com.zalviren.carbon.view.home.pages.me.account.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountListFragment_MembersInjector implements MembersInjector<AccountListFragment> {
  private final Provider<AccountListPresenter> presenterProvider;

  public AccountListFragment_MembersInjector(Provider<AccountListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AccountListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AccountListFragment instance,
      AccountListPresenter presenter) {
    instance.presenterAccountList = presenter;
  }
}
