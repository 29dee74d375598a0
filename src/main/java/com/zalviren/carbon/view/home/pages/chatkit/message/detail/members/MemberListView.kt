/*
 * Contract between the member list presenter and fragment; it adds read access to the members
 * being shown.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail.members

import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView

interface MemberListView : BaseAttendeeListView<AttendeeItem> {
    fun getAttendees(): List<AttendeeItem>
}
