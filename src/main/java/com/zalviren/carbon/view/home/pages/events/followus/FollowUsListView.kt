/*
 * View contract for the follow-us list: the base list view plus setting the empty-state text from
 * a component.
 */
package com.zalviren.carbon.view.home.pages.events.followus

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.SocialAccount
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface FollowUsListView : BaseListFragmentView<SocialAccount> {
    fun showNoDataText(component: Component)
}
