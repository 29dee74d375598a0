/*
 * Declares the actions the shake result fragment asks for: adding or removing a connection by user
 * id, opening one's own page for editing, and handling a tapped user.
 */
package com.zalviren.carbon.view.home.pages.shake.list

import com.zalviren.carbon.model.base.ShakerResultItem
import com.zalviren.carbon.model.entity.ShakerUser
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface ShakerResultPresenter : BaseListFragmentPresenter<ShakerResultItem, ShakerResultView> {

    fun removeConnection(userId: Long)

    fun addConnection(userId: Long)

    fun openMePageWithEdit()

    fun executeShakerUser(shakerUser: ShakerUser, isDetail: Boolean)
}
