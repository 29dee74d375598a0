/*
 * Lists what the agenda detail screen offers its presenter: the displayed session, which the
 * presenter compares against incoming updates, plus showing a session, its attendance state, error
 * text and scheduling conflicts.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail

import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.model.entity.Session
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import java.util.ArrayList

interface AgendaDetailToolbarView : BaseToolbarFragmentView {

    val session: Session?

    fun showSession(session: Session)

    fun showErrorMessage(message: String)

    fun setSessionState(session: Session, attending: Boolean)

    fun showConflictDialog(title: String, message: String, conflictedSessionList: ArrayList<ConflictedSession>)

}
