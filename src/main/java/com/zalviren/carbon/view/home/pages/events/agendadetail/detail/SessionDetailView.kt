/*
 * Callbacks driven by SessionDetailPresenterImpl: it calls showItems on the main thread,
 * showSession after the items, showVideoRooms once per component group and showMap when a region's
 * map is found.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.detail

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.VideoRoom
import com.drarerex.frame.view.fragment.BaseFragmentView

interface SessionDetailView : BaseFragmentView {
    fun showItems(items: MutableList<Item>)
    fun showSession(session: Session)
    fun showVideoRooms(component: Component, rooms: ArrayList<VideoRoom>)
    fun showMap(eventId: Long, region: Region, map: Map, viewId: Long, timezone: String)
}
