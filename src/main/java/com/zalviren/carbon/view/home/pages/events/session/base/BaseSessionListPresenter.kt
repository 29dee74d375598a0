/*
 * Presenter contract for session lists: the base list presenter for Session items plus a join
 * request.
 */
package com.zalviren.carbon.view.home.pages.events.session.base

import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.ReminderOption
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface BaseSessionListPresenter<SessionListViewType: BaseSessionListView> :
    BaseListFragmentPresenter<Session, SessionListViewType> {

    /**
     * The fragment passes null when the session isn't reminder-eligible.
     */
    fun joinSession(eventId: Long, session: Session, reminderOption: ReminderOption?)
}
