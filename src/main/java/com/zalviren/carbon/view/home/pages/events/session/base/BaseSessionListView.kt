/*
 * View contract that a session list presenter drives for error dialogs and conflicting-session
 * prompts, on top of the generic list view.
 */
package com.zalviren.carbon.view.home.pages.events.session.base

import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.model.entity.Session
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface BaseSessionListView : BaseListFragmentView<Session> {
    fun showError(title: String, message: String)
    fun getRecyclerView(): RecyclerView
    fun showConflictedSessions(title: String, message: String, conflictedSessions: ArrayList<ConflictedSession>)
}
