/*
 * Presenter contract for the follow-us list: the base list presenter plus loading one event's
 * social accounts.
 */
package com.zalviren.carbon.view.home.pages.events.followus

import com.zalviren.carbon.model.entity.SocialAccount
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface FollowUsListPresenter : BaseListFragmentPresenter<SocialAccount, FollowUsListView> {
    fun loadForEvent(eventId: Long)
}
