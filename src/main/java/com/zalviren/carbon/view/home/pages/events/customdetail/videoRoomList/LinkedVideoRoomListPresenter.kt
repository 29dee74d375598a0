/*
 * Presenter contract for the linked video room list, adding room opening and the ban check run on
 * resume.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList

import com.zalviren.carbon.model.entity.VideoRoom
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface LinkedVideoRoomListPresenter : BaseListFragmentPresenter<VideoRoom, LinkedVideoRoomListView> {
    fun openRoom(videoRoom: VideoRoom)
    fun checkBanState(pauseTimestamp: Long)
}
