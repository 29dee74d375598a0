/*
 * Extends the base list presenter with one call that adds an account of a type with its entered
 * detail.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount

import com.zalviren.carbon.model.entity.Account
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

@Suppress("OPT_IN_USAGE")
interface AccountAddPresenter : BaseListFragmentPresenter<Account, AccountAddView> {
    fun addAccount(typeId: Int, detail: String)
}
