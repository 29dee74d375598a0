/*
 * Presenter contract for the liker list: the base attendee-list presenter over MiniAttendee items,
 * plus initialize taking the event, post and wall ids.
 */
package com.zalviren.carbon.view.home.pages.events.wall.likerlist

import com.zalviren.carbon.model.entity.MiniAttendee
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter

interface LikerListPresenter : BaseAttendeeListPresenter<MiniAttendee, LikerListView> {

    fun initialize(eventId: Long, postId: Long, wallId: Long)
}
