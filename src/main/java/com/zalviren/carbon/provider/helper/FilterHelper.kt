/*
 * Keeps lane filter choices for tracks, groups and categories in step across three places: the
 * popup's list holders, the adapter callback's laneList and flags, and Filter rows stored in
 * Realm. The UI methods change the adapter's laneList and its isSelectAllActive, isNoLaneActive
 * and isFavoriteEnabled flags, then mirror the result onto the popup. The save methods write one
 * Filter per lane through asynchronous transactions, and the update methods copy those rows back
 * onto in-memory lanes. getFilterHolder makes sure a list holds a no-lane entry, sorted first.
 * Favourite state is a separate Filter row per component, flagged isFavorite.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.LaneFilterAdapterCallback
import com.zalviren.carbon.model.entity.Category
import com.zalviren.carbon.model.entity.Filter
import com.zalviren.carbon.model.entity.FilterLane
import com.zalviren.carbon.model.entity.Group
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.widget.FilterPopupWindow
import com.zalviren.carbon.provider.widget.FilterPopupWindow.InnerFilterListHolder
import com.drarerex.frame.model.StaticFields
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.realm.Realm
import io.realm.RealmModel

object FilterHelper {

    /**
     * Log tag passed to every Logger call in this object.
     */
    private val tag = FilterHelper::class.java.simpleName

    /**
     * Any bulk change first leaves favourite mode and unchecks the popup's select-all, so
     * favourite and manual choices are not both active. When selected, every lane in
     * filterTrackList becomes active and selected, and the holder is shown as select-all.
     * Otherwise adapter and holder are cleared through resetHolder.
     */
    @JvmStatic
    @Synchronized
    fun <T : FilterLane> setHolderSelected(innerFilterListHolder: InnerFilterListHolder, selected: Boolean,
                                           filterTrackList: ArrayList<T>,
                                           filterViewAdapter: LaneFilterAdapterCallback<*, T>,
                                           filterPopupWindow: FilterPopupWindow) {
        if (filterViewAdapter.isFavoriteEnabled) {
            filterViewAdapter.isFavoriteEnabled = false
            filterPopupWindow.uncheckSelectAll()
        }
        if (selected) {
            filterPopupWindow.deselectOthers(innerFilterListHolder)
            val activeLaneList = filterViewAdapter.laneList
            // Clearing before addAll keeps laneList free of duplicates across repeated calls, and
            // leaves it holding the same lane objects as filterTrackList.
            activeLaneList.clear()
            activeLaneList.addAll(filterTrackList)
            for (lane in activeLaneList) {
                lane.isNotSelected = false
                if (lane.isNoLane) {
                    filterViewAdapter.isNoLaneActive = true
                }
            }
            filterViewAdapter.isSelectAllActive = true
            filterPopupWindow.setSelectAll(innerFilterListHolder, true)
        } else {
            resetHolder(innerFilterListHolder, filterViewAdapter, filterPopupWindow)
        }
    }

    /**
     * Clears all three adapter flags and the active list, then resets the popup holder and
     * unchecks its select-all, returning to "nothing chosen".
     */
    @Synchronized
    private fun <T : FilterLane> resetHolder(view: InnerFilterListHolder, callback: LaneFilterAdapterCallback<*, T>, popupWindow: FilterPopupWindow) {
        callback.isSelectAllActive = false
        callback.isNoLaneActive = false
        callback.isFavoriteEnabled = false
        callback.laneList.clear()
        popupWindow.resetHolder(view)
        popupWindow.setSelectAll(view, false)
    }

    /**
     * Flips the holder from its current selectAll state: a holder showing select-all is reset, any
     * other holder selects every lane.
     */
    @JvmStatic
    @Synchronized
    fun <T : FilterLane> toggleHolder(innerFilterListHolder: InnerFilterListHolder, filterTrackList: ArrayList<T>,
                                      filterViewAdapter: LaneFilterAdapterCallback<*, T>,
                                      filterPopupWindow: FilterPopupWindow) {
        setHolderSelected(innerFilterListHolder, !innerFilterListHolder.selectAll, filterTrackList, filterViewAdapter, filterPopupWindow)
    }

    /**
     * A single lane marked isNotSelected makes this false; an empty list gives true.
     */
    @JvmStatic
    @Synchronized
    fun <T : FilterLane> isAllSelected(trackList: ArrayList<T>): Boolean {
        for (lane in trackList) {
            if (lane.isNotSelected) {
                return false
            }
        }
        return true
    }

    /**
     * Marks every active category as selected, then gives each category in the whole list the
     * negation of its membership in the active list (contains, so equals decides) and queues a
     * matching Filter write. Example: whole [A, B, C] with active [B] stores A and C as not
     * selected and B as selected. If a write throws, the loop stops and later categories are not
     * saved.
     */
    @JvmStatic
    fun saveCategoryFilters(activeCategoryList: ArrayList<Category>, wholeCategoryList: ArrayList<Category>) {
        for (category in activeCategoryList) {
            category.isNotSelected = false
        }
        try {
            for (category in wholeCategoryList) {
                val active = !activeCategoryList.contains(category)
                category.isNotSelected = active
                val filter = Filter(category.id, category.componentId)
                filter.isNotSelected = active
                filter.isNoLane = category.isNoLane
                RealmInteractorImpl.copyModelAsyncTransaction(filter)
            }
        } catch (e: Exception) {
            Logger.errorWithThrowable(tag, "execute: ", e)
        }
    }

    /**
     * Same flow as saveCategoryFilters, but every Filter takes the given componentId instead of
     * one read from the lane.
     */
    @JvmStatic
    fun saveTrackFilters(activeTrackList: ArrayList<Track>, wholeTrackList: ArrayList<Track>, componentId: Long) {
        for (track in activeTrackList) {
            track.isNotSelected = false
        }
        try {
            for (track in wholeTrackList) {
                val active = !activeTrackList.contains(track)
                track.isNotSelected = active
                val filter = Filter(track.id, componentId)
                filter.isNotSelected = active
                filter.isNoLane = track.isNoLane
                RealmInteractorImpl.copyModelAsyncTransaction(filter)
            }
        } catch (e: Exception) {
            Logger.errorWithThrowable(tag, "execute: ", e)
        }
    }

    /**
     * Same flow as saveTrackFilters, applied to groups.
     */
    @JvmStatic
    fun saveGroupFilters(activeGroupList: ArrayList<Group>, wholeGroupList: ArrayList<Group>, componentId: Long) {
        for (group in activeGroupList) {
            group.isNotSelected = false
        }

        try {
            for (group in wholeGroupList) {
                val active = !activeGroupList.contains(group)
                group.isNotSelected = active
                val filter = Filter(group.id, componentId)
                filter.isNotSelected = active
                filter.isNoLane = group.isNoLane
                RealmInteractorImpl.copyModelAsyncTransaction(filter)
            }
        } catch (e: Exception) {
            Logger.errorWithThrowable(tag, "makeEventsOutside: ", e)
        }
    }

    /**
     * Reuses the component's favourite row whether or not it is currently selected, so repeated
     * calls update one row rather than adding more. A new row gets the negated current time as its
     * id, e.g. 1000 ms gives -1000.
     */
    @JvmStatic
    fun saveFilterSelection(componentId: Long, selected: Boolean) {
        var favoriteFilter: Filter? = getFavoriteFilter(componentId)
        if (favoriteFilter == null) {
            val laneId = DateHelper.nowMillis() * -1
            favoriteFilter = Filter(laneId, componentId)
            favoriteFilter.isNoLane = false
            favoriteFilter.isFavorite = true
        }
        // selected=true is stored as isNotSelected=false.
        favoriteFilter.isNotSelected = !selected
        RealmInteractorImpl.copyModelAsyncTransaction(favoriteFilter)
    }

    /**
     * Read-only check: with deleteFilters false, nothing is ever removed here.
     */
    @JvmStatic
    fun isComponentFavorite(componentId: Long): Boolean {
        return queryFavorite(componentId, true, false)
    }

    /**
     * A component counts as favourite only when its favourite row is also selected. When asked to
     * delete, and the component is favourite while foregroundResult is false, every Filter of the
     * component, the favourite row included, is deleted and false is returned.
     */
    private fun queryFavorite(componentId: Long, foregroundResult: Boolean,
                              deleteFilters: Boolean): Boolean {
        var favorite: Boolean
        // use closes the Realm on exit, so the result is copied out and the live query for
        // deletion runs inside the block.
        Realm.getDefaultInstance().use { realm ->
            val favoriteFilter = RealmInteractorImpl.copyObjectFromRealm(realm, realm.where(Filter::class.java)
                    .equalTo("isFavorite", true)
                    .equalTo("isNotSelected", false)
                    .equalTo("componentId", componentId)
                    .findFirst())
            favorite = null != favoriteFilter
            if (deleteFilters && favorite && !foregroundResult) {
                RealmInteractorImpl.deleteListFromRealm(queryFilters(realm, componentId))
                favorite = false
            }
        }
        return favorite
    }

    /**
     * With foregroundResult true this only reports the favourite state. With false, a favourite
     * component has all its stored filters wiped and false is returned.
     */
    @JvmStatic
    fun updateFavorite(componentId: Long, foregroundResult: Boolean): Boolean {
        return queryFavorite(componentId, foregroundResult, true)
    }

    /**
     * Recomputes the select-all flag from the lanes' own isNotSelected values.
     */
    @JvmStatic
    @Synchronized
    fun <T : FilterLane> updateSelectAll(trackList: ArrayList<T>, trackFilterAdapter: LaneFilterAdapterCallback<*, T>) {
        trackFilterAdapter.isSelectAllActive = isAllSelected(trackList)
    }

    /**
     * Copies each stored isNotSelected onto the track whose id equals the filter's laneId; tracks
     * without a stored filter keep their state. Every Filter of the component is read, so
     * favourite and no-lane rows are counted too. Returns true when any stored filter is not
     * selected, e.g. [false, true, false] gives true.
     */
    @JvmStatic
    fun updateTrackSelection(trackList: ArrayList<Track>, componentId: Long): Boolean {
        val filters = getFilters(componentId)
        var selection = false
        if (ListUtils.isNotEmpty(filters)) {
            for (filter in filters) {
                if (filter != null) {
                    val value = filter.isNotSelected
                    // Once true, selection stays true, so this acts as an OR over all filters.
                    if (!selection) {
                        selection = value
                    }
                    for (track in trackList) {
                        if (track.id == filter.laneId) {
                            track.isNotSelected = value
                            break
                        }
                    }
                }
            }
        }
        return selection
    }

    /**
     * Same as updateTrackSelection, applied to groups.
     */
    @JvmStatic
    fun updateGroupSelection(groupList: ArrayList<Group>, componentId: Long): Boolean {
        val filters = getFilters(componentId)
        var selection = false
        if (ListUtils.isNotEmpty(filters)) {
            for (filter in filters) {
                if (filter != null) {
                    val value = filter.isNotSelected
                    selection = selection or value
                    for (group in groupList) {
                        if (group.id == filter.laneId) {
                            group.isNotSelected = value
                            break
                        }
                    }
                }
            }
        }
        return selection
    }

    /**
     * Same as updateTrackSelection, applied to categories.
     */
    @JvmStatic
    fun updateCategorySelection(categoryList: ArrayList<Category>, componentId: Long): Boolean {
        val filters = getFilters(componentId)
        var selection = false
        if (ListUtils.isNotEmpty(filters)) {
            for (filter in filters) {
                if (filter != null) {
                    val value = filter.isNotSelected
                    selection = selection or value
                    for (category in categoryList) {
                        if (category.id == filter.laneId) {
                            category.isNotSelected = value
                            break
                        }
                    }
                }
            }
        }
        return selection
    }

    /**
     * The copies are detached from Realm, so callers can use them after the instance closes.
     */
    private fun getFilters(componentId: Long): List<Filter> {
        var filters: List<Filter>
        Realm.getDefaultInstance().use { realm -> filters = RealmInteractorImpl.copyListFromRealm(realm, queryFilters(realm, componentId)) }
        return filters
    }

    /**
     * Returns live results bound to the given Realm, so they must be used before that instance
     * closes.
     */
    private fun queryFilters(realm: Realm, componentId: Long): List<Filter> {
        return realm.where(Filter::class.java)
                .equalTo("componentId", componentId)
                .findAll()
    }

    /**
     * Re-enables favourite mode only after the loop, because resetHolder clears isFavoriteEnabled
     * on each pass.
     */
    @JvmStatic
    @Synchronized
    fun <T : FilterLane> resetAllLanes(filterViewAdapter: LaneFilterAdapterCallback<*, T>, filterPopupWindow: FilterPopupWindow) {
        val holderList = filterPopupWindow.holders
        for (holder in holderList) {
            filterPopupWindow.resetHolder(holder)
            resetHolder(holder, filterViewAdapter, filterPopupWindow)
        }
        filterViewAdapter.isFavoriteEnabled = true
    }

    /**
     * Builds a string key from both ids joined by TextUtilsFrame.joinStrings with
     * StaticFields.UNDERSCORE_CHAR.
     */
    @JvmStatic
    fun makeFilterKey(componentId: Long, labId: Long): String {
        return TextUtilsFrame.joinStrings(StaticFields.UNDERSCORE_CHAR.toString(), componentId.toString(),
                labId.toString())
    }

    /**
     * Unlike queryFavorite, this ignores isNotSelected, so a deselected favourite row is also
     * returned; saveFilterSelection relies on that to reuse it.
     */
    @JvmStatic
    @Synchronized
    fun getFavoriteFilter(componentId: Long): Filter? {
        var favoriteFilter: Filter?
        Realm.getDefaultInstance().use { realm ->
            val query = realm.where(Filter::class.java)
                    .equalTo("componentId", componentId)
                    .equalTo("isFavorite", true)
            favoriteFilter = RealmInteractorImpl.copyObjectFromRealm(realm, query.findFirst())
        }
        return favoriteFilter
    }

    /**
     * Returns a detached copy of the first stored no-lane Filter for the component, or whatever
     * copyObjectFromRealm yields when none is found.
     */
    @JvmStatic
    @Synchronized
    fun getNoLaneFilter(componentId: Long): Filter? {
        var noLaneFilter: Filter?
        Realm.getDefaultInstance().use { realm ->
            val query = realm.where(Filter::class.java)
                    .equalTo("componentId", componentId)
                    .equalTo("isNoLane", true)
            noLaneFilter = RealmInteractorImpl.copyObjectFromRealm(realm, query.findFirst())
        }
        return noLaneFilter
    }

    /**
     * Carries the no-lane entry chosen by getFilterHolder; lane stays null when none could be
     * found or built.
     */
    class FilterHolder<T : FilterLane> {
        var lane: T? = null
    }

    /**
     * True when at least one entry is a real lane; a null list, an empty list or a list of only
     * no-lane entries gives false.
     */
    @JvmStatic
    @Synchronized
    fun <T : FilterLane> hasActiveLane(entries: List<T>?): Boolean {
        if (entries != null) {
            for (entry in entries) {
                if (!entry.isNoLane) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns null only for an empty list whose filterType is neither 2 nor 3; those two types go
     * on and may create a no-lane entry in an empty list.
     */
    @JvmStatic
    @Synchronized
    fun <T : FilterLane> getFilterHolder(
            filterItemList: MutableList<T>, componentId: Long,
            inputClass: Class<T>, filterType: Int): FilterHolder<T>? {
        if (!ListUtils.isNotEmpty(filterItemList) && 2 != filterType &&
                3 != filterType) {
            return null
        }

        val filterHolder = FilterHolder<T>()
        var noLane: T? = null

        val noTrack = ResourceHelper.getString(R.string.u3)
        val noCategory = ResourceHelper.getString(R.string.r3)
        val noLab = ResourceHelper.getString(R.string.n3)

        // An entry counts as no-lane by its flag or by a name equal to one of the three resource
        // strings; the first match gets the flag set so later checks can rely on it.
        for (entry in filterItemList) {
            val name = entry.name
            if (entry.isNoLane || noTrack == name ||
                    noCategory == name || noLab == name) {
                entry.isNoLane = true
                noLane = entry
                break
            }
        }

        // No entry matched, so a new instance is built by reflection; a failure there is caught
        // below.
        if (noLane == null) {
            var lane: T? = null
            try {
                val sameTime = DateHelper.nowMillis()
                val laneId = sameTime * -1
                lane = inputClass.newInstance()
                lane.isNoLane = true

                // Reuse the stored no-lane filter when there is one
                val filter = getNoLaneFilter(componentId)
                // Taking the id, name and selection from the stored no-lane filter keeps the same
                // identity across calls; without one, a negative time-based id is used.
                if (filter != null) {
                    lane.laneId = filter.laneId
                    lane.name = filter.name
                    lane.isNotSelected = filter.isNotSelected
                } else {
                    lane.laneId = laneId
                    lane.name = ResourceHelper.getString(R.string.t3)
                }
                val isValid: Boolean
                // Categories only need the componentId. Groups and tracks need the event id of the
                // component, so a missing component or event, or any other class, leaves the lane
                // unsaved, out of the list, and the holder's lane null.
                if (lane is Category) {
                    lane.componentId = componentId
                    isValid = true
                } else {
                    val component = ComponentHelper.findComponent(componentId)
                    val event = component?.event
                    if (event == null) {
                        isValid = false
                    } else if (lane is Group) {
                        lane.eventId = event.id
                        isValid = true
                    } else if (lane is Track) {
                        lane.eventId = event.id
                        isValid = true
                    } else {
                        Logger.debug(tag, "getFilterHolder() called with unknown inputClass: ${inputClass.simpleName}")
                        isValid = false
                    }
                }
                if (isValid) {
                    RealmInteractorImpl.copyModelAsyncTransaction(lane as RealmModel)
                    filterItemList.add(lane)
                    noLane = lane
                }
            } catch (t: Throwable) {
                Logger.errorWithThrowable(tag, "getFilterHolder: ", t)
                noLane = lane
            }
        }

        val lane = noLane
        if (lane != null) {
            // The filterType picks the no-lane label; values other than 1, 2 and 3 keep the
            // current name.
            when (filterType) {
                1 -> lane.name =
                        ResourceHelper.getString(R.string.t3)
                2 -> lane.name =
                        ResourceHelper.getString(R.string.q3)
                3 -> lane.name =
                        ResourceHelper.getString(R.string.m3)
            }

            // No-lane entries sort first, the rest by ascending laneId, e.g. laneIds [7, -1000
            // (no-lane), 3] become [-1000, 3, 7].
            val comparator = { item1: T, item2: T ->
                when {
                    item1.isNoLane -> -1
                    item2.isNoLane -> 1
                    else -> item1.laneId.compareTo(item2.laneId)
                }
            }
            filterItemList.sortWith({ item1, item2 -> comparator(item1,item2) })
            filterHolder.lane = lane
        }

        return filterHolder
    }

    /**
     * Handles one lane's checkbox. It leaves favourite mode like setHolderSelected, stores the new
     * state on the item, updates the active list, then recomputes select-all from the full list
     * and shows it on the popup. holder may be null and is passed on as is.
     */
    @JvmStatic
    @Synchronized
    fun <T : FilterLane> onLaneToggled(holder: InnerFilterListHolder?,
                                       item: FilterLane,
                                       position: Int,
                                       selection: Boolean,
                                       filterViewAdapter: LaneFilterAdapterCallback<*, T>,
                                       filterTrackList: ArrayList<T>,
                                       filterPopupWindow: FilterPopupWindow) {

        var laneVar = item
        if (filterViewAdapter.isFavoriteEnabled) {
            filterViewAdapter.isFavoriteEnabled = false
            filterPopupWindow.uncheckSelectAll()
        }

        val activeLanes = filterViewAdapter.laneList
        laneVar.isNotSelected = !selection
        if (item.isNoLane) {
            filterViewAdapter.isNoLaneActive = selection
        }

        // The generic cast is unchecked at runtime because of type erasure.
        val laneT: T = laneVar as T

        if (selection) {
            // Removing before adding keeps a single copy of the lane (matched by equals) and moves
            // it to the end of the active list.
            activeLanes.remove(laneT)
            activeLanes.add(laneT)
        } else {
            activeLanes.remove(laneT)
        }

        val allSelected = isAllSelected(filterTrackList)
        filterViewAdapter.isSelectAllActive = allSelected
        filterPopupWindow.setSelectAll(holder, allSelected)
    }

}
