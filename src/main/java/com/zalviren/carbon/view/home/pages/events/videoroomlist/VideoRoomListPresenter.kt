/*
 * Presenter contract for the video room list: screen tracking, room clicks, refreshing the shown
 * count and reporting the recorded start time.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist

import com.zalviren.carbon.model.entity.VideoRoom
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface VideoRoomListPresenter : BaseListFragmentPresenter<VideoRoom, VideoRoomListView> {
    fun trackScreen(eventId: Long, componentId: Long)

    fun onVideoRoomClick(videoRoom: VideoRoom)
    fun updateCount()
    fun trackStartTime(startTime: Long)
}
