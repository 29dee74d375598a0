/*
 * Declares the presenter for a searchable, filterable list of GlobalSearchItem, paired with
 * GlobalSearchToolbarView. It extends the list presenter base and adds query handling, filter
 * lanes, region selection and actions on attendees and sessions. Some calls take a bare id, while
 * others take the event id plus an Attendee, Session or Region value.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search

import com.zalviren.carbon.model.base.GlobalSearchItem
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.FilterLane
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.enums.ReminderOption
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface GlobalSearchToolbarPresenter : BaseListFragmentPresenter<GlobalSearchItem, GlobalSearchToolbarView> {
	fun clearSearch()

	fun setFilterVisible(visible: Boolean)

	fun onAttendeeClick(id: Long)

	fun onItemClick(id: Long)

	fun loadFilters()

	fun setRegion(eventId: Long, region: Region)

	fun search(query: String)

	fun setSessionStatus(eventId: Long, status: String, checked: Boolean)

	fun removeFromSchedule(id: Long)

	/**
	 * The reminder option is nullable, so null is an accepted value here.
	 */
	fun setReminder(eventId: Long, session: Session, reminder: ReminderOption?)

	fun setAttendeeFavorite(attendee: Attendee, eventId: Long, favorite: Boolean)

	fun onSessionAction(eventId: Long, sessionId: Long, title: String)

	fun connectAttendee(attendee: Attendee)

	/**
	 * The type matches what the view's getFilterLanes returns, so lanes read from the view can be
	 * passed here unchanged.
	 */
	fun applyFilters(filterLanes: ArrayList<FilterLane>)
}
