/*
 * Adds a participant reload to the base attendee-list presenter contract.
 */
package com.zalviren.carbon.view.videochat.videoroom.participants

import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter

interface VideoRoomParticipantListPresenter : BaseAttendeeListPresenter<AttendeeItem, VideoRoomParticipantListView> {
    fun reloadParticipants()
}
