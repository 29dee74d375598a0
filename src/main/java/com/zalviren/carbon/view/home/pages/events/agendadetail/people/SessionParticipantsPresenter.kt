/*
 * Session participants presenter contract; SessionParticipantsFragment calls loadParticipants only
 * when componentId and sessionId are both non-null.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter

interface SessionParticipantsPresenter : BaseAttendeeListPresenter<Attendee, SessionParticipantsView> {
    fun loadParticipants(eventId: Long, componentId: Long, sessionId: Long)
}
