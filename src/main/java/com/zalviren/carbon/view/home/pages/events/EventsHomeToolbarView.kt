/*
 * Commands the presenter issues to the events home fragment: adding each list section, opening an
 * event overview and updating community-dependent text.
 */
package com.zalviren.carbon.view.home.pages.events

import com.zalviren.carbon.model.entity.Event
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface EventsHomeToolbarView : BaseToolbarFragmentView {
    fun showUpcomingEvents()

    fun openEventOverview(event: Event)

    fun updateCommunityState(hasExistArea: Boolean)

    fun showCommunityEvents()

    fun showPastEvents()
}
