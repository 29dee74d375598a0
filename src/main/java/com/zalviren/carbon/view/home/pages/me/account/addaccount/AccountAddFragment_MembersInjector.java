/*
 * Dagger members injector for AccountAddFragment with a single dependency. injectMembers obtains
 * an AccountAddPresenter from the stored provider at call time, and the static injectPresenter
 * writes it into presenterAccountAdd; calling the static method directly sets the field without
 * consulting the provider.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountAddFragment_MembersInjector implements MembersInjector<AccountAddFragment> {
  private final Provider<AccountAddPresenter> presenterProvider;

  public AccountAddFragment_MembersInjector(Provider<AccountAddPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AccountAddFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AccountAddFragment instance, AccountAddPresenter presenter) {
    instance.presenterAccountAdd = presenter;
  }
}
