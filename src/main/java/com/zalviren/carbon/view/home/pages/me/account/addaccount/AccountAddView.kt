/*
 * Adds nothing to the base list view of Account items; AccountAddFragment implements it.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount

import com.zalviren.carbon.model.entity.Account
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

@Suppress("OPT_IN_USAGE")
interface AccountAddView : BaseListFragmentView<Account> {
}
