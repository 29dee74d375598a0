/*
 * Actions a search result list asks of its presenter: reload, join directly, request access, and
 * submit a join code or an invite email.
 */
package com.zalviren.carbon.view.home.pages.events.search.result

import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenter

interface SearchResultPresenter : EventListPresenter<SearchResultView> {
    override fun refresh()
    fun submitJoinCode(event: Event, joinCode: String?)
    fun submitInviteEmail(eventId: Long, input: String)
    fun joinEvent(event: Event)
    fun requestAccess(event: Event)
}
