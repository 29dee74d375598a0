/*
 * Callbacks the presenter uses to drive the shake result screen: opening a user or acting on one
 * with its connection flags, going to the home screen, and removing the adapter's change listener.
 */
package com.zalviren.carbon.view.home.pages.shake.list

import com.zalviren.carbon.model.base.ShakerResultItem
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.ShakerUser
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface ShakerResultView : BaseListFragmentView<ShakerResultItem> {
    fun showShakerUser(shakerUser: ShakerUser, isFriend: Boolean, isPending: Boolean, isSourceMyself: Boolean)

    fun openHome()

    fun handleProfileAction(attendeeProfile: Profile, isFriend: Boolean, isPending: Boolean, isSourceMyself: Boolean)

    fun onRemoveChangeListener()
}
