/*
 * Binds the add, list and update account presenter interfaces to their Impl classes, each built
 * from an AccountInteractor parameter. The module declares no inputs of its own, so
 * AccountInteractor is resolved from the surrounding graph. Every provider call constructs a new
 * presenter.
 */
package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddPresenter;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddPresenterImpl;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenterImpl;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdatePresenter;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdatePresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class AccountModule {

  @SuppressWarnings("unused")
  @Provides
  AccountAddPresenter provideAccountAddPresenter(AccountInteractor accountInteractor) {
    return new AccountAddPresenterImpl(accountInteractor);
  }

  /**
   * The list presenter takes the same AccountInteractor binding as the add and update presenters.
   * Whether they receive one shared instance depends on how that binding is scoped.
   */
  @SuppressWarnings("unused")
  @Provides
  AccountListPresenter provideAccountListPresenter(AccountInteractor accountInteractor) {
    return new AccountListPresenterImpl(accountInteractor);
  }

  @SuppressWarnings("unused")
  @Provides
  AccountUpdatePresenter provideAccountUpdatePresenter(AccountInteractor accountInteractor) {
    return new AccountUpdatePresenterImpl(accountInteractor);
  }
}
