/*
 * Declares what an agenda session detail screen asks of its presenter: loading one session by id,
 * exporting it to a calendar, saving a note, setting a reminder or toggling the saved state,
 * opening stream links, and sending an email invitation.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail

import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.ReminderOption
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface AgendaDetailToolbarPresenter : BaseToolbarFragmentPresenter<AgendaDetailToolbarView> {

    fun loadSession(sessionId: Long)

    fun exportToCalendar(eventId: Long, session: Session)

    fun requestSessionUpdate(eventId: Long, sessionId: Long, eventUserId: Long, note: String)

    fun setReminder(eventId: Long, session: Session, reminderOption: ReminderOption?)

    fun openSessionLink(eventId: Long, session: Session)

    fun openSessionResource(eventId: Long, session: Session)

    fun inviteAttendee(eventId: Long, sessionId: Long, eventUserId: Long, email: String)

}
