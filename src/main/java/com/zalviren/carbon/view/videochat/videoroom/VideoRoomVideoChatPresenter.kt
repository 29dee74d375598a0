/*
 * Extends the base video chat presenter with starting a meeting from event, chat and group chat
 * ids plus a mute flag, and with receiving updated attendee lists.
 */
package com.zalviren.carbon.view.videochat.videoroom

import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.videochat.base.BaseVideoChatPresenter

interface VideoRoomVideoChatPresenter
    : BaseVideoChatPresenter<VideoRoomVideoChatFragmentView> {

    fun startMeeting(
        eventId: Long,
        chatId: Long,
        groupChatId: Long,
        startMuted: Boolean
    )

    fun updateParticipants(participants: ArrayList<AttendeeItem>)
}
