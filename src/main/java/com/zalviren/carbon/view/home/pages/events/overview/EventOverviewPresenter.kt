/*
 * Declares the actions the overview fragment calls: loading details for an event or id,
 * registering attendance, requesting to join, updating the profile, inviting by email and joining
 * with an optional code.
 */
package com.zalviren.carbon.view.home.pages.events.overview

import com.zalviren.carbon.model.entity.Event
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface EventOverviewPresenter :
    BaseToolbarFragmentPresenter<EventOverviewView> {
    fun loadEventDetails(event: Event?, eventId: Long)
    fun registerAttendance(eventId: Long)
    fun requestJoin(event: Event, eventId: Long)
    fun updateProfile()
    fun inviteByEmail(eventId: Long, email: String)
    fun joinWithCode(event: Event, eventId: Long, joinCode: String?)
}
