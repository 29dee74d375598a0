package com.zalviren.carbon.view.home.pages.chatkit.message.detail.members

import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter

/**
 * Presenter of a conversation's member list; the attendee list presenter covers everything it
 * does.
 */
interface MemberListPresenter : BaseAttendeeListPresenter<AttendeeItem, MemberListView>
