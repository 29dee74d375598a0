/*
 * Actions the agenda fragment asks for: loading sessions, which may receive a null event id, and
 * joining, live streaming or viewing a recording, which the fragment calls only with a known id.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda

import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenter

interface LobbyAgendaPresenter : BaseLobbyChildListPresenter<Session, LobbyAgendaView> {
    fun loadSessions(eventId: Long?)
    fun joinSession(eventId: Long, session: Session, reminderOption: ReminderOption?)
    fun joinLiveStream(eventId: Long, session: Session)
    fun viewRecording(eventId: Long, session: Session)
}
