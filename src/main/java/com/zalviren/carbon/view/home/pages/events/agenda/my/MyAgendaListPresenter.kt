/*
 * Presenter contract for the user's own agenda list, adding a way to accept the adapter's full
 * session list.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.my

import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListPresenter

interface MyAgendaListPresenter : BaseAgendaListPresenter<MyAgendaListView> {
    /**
     * Called by the fragment after it inserts a session locally.
     */
    fun updateSessions(allItems: ArrayList<Session>)
}
