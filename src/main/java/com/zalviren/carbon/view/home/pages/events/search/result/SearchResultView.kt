/*
 * Screen contract for search results: it adds dialogs, navigation and the past-or-upcoming filter
 * that the presenter reads for each query to the event list view.
 */
package com.zalviren.carbon.view.home.pages.events.search.result

import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.view.home.pages.events.list.EventListView

interface SearchResultView : EventListView {
    fun showEventRegistrationDialog(originalEvent: Event)

    fun isPastFilter(): Boolean

    fun closeScreen()

    fun showEmailInvitation(eventId: Long, title: String, message: String, canBeGuided: Boolean)

    fun showEventLanding(event: Event)

    fun showErrorMessage(title: String, message: String)
}
