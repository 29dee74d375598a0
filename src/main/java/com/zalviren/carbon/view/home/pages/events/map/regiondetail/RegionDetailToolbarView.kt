/*
 * Receives the region's session and item lists from the presenter, which calls both methods on the
 * main thread.
 */
package com.zalviren.carbon.view.home.pages.events.map.regiondetail

import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Session
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface RegionDetailToolbarView : BaseToolbarFragmentView {

    fun showSessions(sessions: ArrayList<Session>)

    fun showItems(items: ArrayList<Item>)

}
