/*
 * Presenter contract for the profile account list, adding a request to load the accounts for one
 * profile ID.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.accountlist

import com.zalviren.carbon.model.entity.Account
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface ProfileAccountListPresenter : BaseListFragmentPresenter<Account, ProfileAccountListView> {

    fun executeProfileAccountList(profileId: Long)
}
