/*
 * Extends the base video chat view with event and group chat ids and a callback for a loaded video
 * room.
 */
package com.zalviren.carbon.view.videochat.videoroom

import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.view.videochat.base.BaseVideoChatFragmentView

interface VideoRoomVideoChatFragmentView
    : BaseVideoChatFragmentView {

    val eventId: Long?
    val groupChatId: Long?
    fun onVideoRoomLoaded(videoRoom: VideoRoom)
}
