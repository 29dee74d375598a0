/*
 * Declares the agenda presenter calls the fragment uses: setting the event and timezone,
 * reloading, and opening a session's recording or live stream.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.base

import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListPresenter

interface BaseAgendaListPresenter<BaseAgendaListViewType : BaseAgendaListView> : BaseSessionListPresenter<BaseAgendaListViewType> {
    fun setEventTimezone(eventId: Long, timezone: String)
    fun loadSessions()
    fun openRecording(eventId: Long, session: Session)
    fun openLiveStream(eventId: Long, session: Session)
}
