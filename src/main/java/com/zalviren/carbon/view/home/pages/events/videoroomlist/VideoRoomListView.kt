/*
 * Declares what the video room list screen must supply: its rooms, the component and event ids,
 * and actions to show an error or empty state and to refresh.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist

import com.zalviren.carbon.model.entity.VideoRoom
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

/**
 * Contract for the video room list view
 */
interface VideoRoomListView : BaseListFragmentView<VideoRoom> {
    fun getVideoRooms(): ArrayList<VideoRoom>
    fun showError()

    fun showEmptyState()

    fun refresh()

    fun getComponentId(): Long

    fun getEventId(): Long
}
