/*
 * View contract for the profile account list, adding nothing to the base list view.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.accountlist

import com.zalviren.carbon.model.entity.Account
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface ProfileAccountListView : BaseListFragmentView<Account>
