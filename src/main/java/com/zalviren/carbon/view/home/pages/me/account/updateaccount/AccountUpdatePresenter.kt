/*
 * Adds the two per-account actions of the update list: replacing an account's detail and deleting
 * an account.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount

import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter

interface AccountUpdatePresenter : AccountListPresenter {
    fun updateAccount(target: Account, detail: String)

    fun deleteAccount(account: Account)
}
