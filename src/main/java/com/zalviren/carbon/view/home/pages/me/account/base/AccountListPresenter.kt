package com.zalviren.carbon.view.home.pages.me.account.base

import com.zalviren.carbon.model.entity.Account
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

/**
 * Adds nothing to the base list presenter; the accounts load when the view attaches.
 */
interface AccountListPresenter : BaseListFragmentPresenter<Account, AccountListView>
