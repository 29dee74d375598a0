/*
 * Declares what the search screen must display: paginated GlobalSearchItem results, filter lanes,
 * region maps, attendee status and session conflicts. The view also answers queries, returning its
 * current filter lanes and its result count. showNoResults and scrollToItem cover the empty and
 * targeted cases.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search

import com.zalviren.carbon.model.base.GlobalSearchItem
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.ConflictedSession
import com.zalviren.carbon.model.entity.FilterLane
import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView

interface GlobalSearchToolbarView : BasePaginatedListFragmentView<GlobalSearchItem> {
	fun setSearchHint(hint: String?)

	fun scrollToItem(id: Long)

	/**
	 * The conflicting sessions arrive as an ArrayList of ConflictedSession, even though the
	 * parameter is named id.
	 */
	fun showConflicts(region: String, status: String, id: ArrayList<ConflictedSession>)

	fun showFilterLanes(data: ArrayList<FilterLane>, size: Long)

	/**
	 * Map here is the imported entity type, because an explicit import takes precedence over
	 * Kotlin's default kotlin.collections.Map.
	 */
	fun showRegionMap(eventId: Long, region: Region, map: Map, id: Long, status: String)

	fun getFilterLanes(): ArrayList<FilterLane>

	fun showAttendeeStatus(attendee: Attendee, size: Long)

	/**
	 * Returns an Int, while showFilterLanes and showAttendeeStatus take their size as a Long.
	 */
	fun getResultCount(): Int

	fun showAttendee(attendee: Attendee)

	fun setSelectedTab(position: Int)

	fun showMessage(region: String, id: String)

	fun updateFilterLanes(filterLanes: ArrayList<FilterLane>)

	fun showNoResults()
}
