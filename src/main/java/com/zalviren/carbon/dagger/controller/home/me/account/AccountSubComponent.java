/*
 * Scope for the account pages, backed by AccountModule. Each inject method fills the @Inject
 * members of one fragment type.
 */
package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment;
import com.zalviren.carbon.view.home.pages.me.account.editaccount.EditAccountsFragment;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment;

import dagger.Subcomponent;

@Subcomponent(modules = {
    AccountModule.class
})
public interface AccountSubComponent {

  // The overload is chosen by the argument's static type, so a fragment must be passed as its
  // exact class for that class's members to be injected.
  void inject(EditAccountsFragment fragment);

  void inject(AccountListFragment fragment);

  void inject(AccountAddFragment fragment);

  void inject(AccountUpdateFragment fragment);
}
