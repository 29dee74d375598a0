package com.zalviren.carbon.view.home.pages.me.account.base

import com.zalviren.carbon.model.entity.Account
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

/**
 * Adds nothing to the base list view. setItems receives the accounts ordered by type code.
 */
interface AccountListView : BaseListFragmentView<Account>
