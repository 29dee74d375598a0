/*
 * Callbacks the presenter uses to drive the agenda fragment: session lists, day headers, error and
 * conflict dialogs, and opening an agenda component.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListView
import com.drarerex.frame.model.Day

interface LobbyAgendaView : BaseLobbyChildListView<Session> {
    /**
     * Declared nullable here; LobbyAgendaFragment overrides it with a non-null String.
     */
    val timezone: String?
    fun showSessions(sessionAndHeaderList: ArrayList<Session>, checkEmpty: Boolean)
    fun showErrorDialog(title: String?, description: String?)
    fun openAgendaComponent(component: Component)
    fun showConflictDialog(title: String, description: String, conflictedSessions: ArrayList<ConflictedSession>)
    fun bindDay(day: Day)
}
