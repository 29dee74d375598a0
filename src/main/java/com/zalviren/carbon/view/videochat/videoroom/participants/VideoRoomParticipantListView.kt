/*
 * Contract for a screen listing attendee items, adding a list refresh and read access to the
 * current attendees.
 */
package com.zalviren.carbon.view.videochat.videoroom.participants

import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView

interface VideoRoomParticipantListView : BaseAttendeeListView<AttendeeItem> {

    fun refreshList()
    fun getAttendees(): List<AttendeeItem>

}
