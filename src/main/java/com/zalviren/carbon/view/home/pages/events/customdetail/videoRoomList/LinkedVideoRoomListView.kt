/*
 * View contract letting the presenter read the fragment's event id and ask it to record a ban
 * time.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList

import com.zalviren.carbon.model.entity.VideoRoom
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface LinkedVideoRoomListView : BaseListFragmentView<VideoRoom> {
    fun getEventId(): Long

    fun recordPauseTime()
}
