/*
 * Provides the shared base for agenda session lists. A Builder copies lane, day and flag settings
 * into the fragment before it has an adapter, and createAdapter then pushes them into the
 * AgendaAdapter. Later changes go straight to the adapter and call refreshList. Whenever new items
 * arrive or a setting changes, applyFilter runs the adapter's filter and switches the state layout
 * between no-data and content. On view creation the fragment gives the presenter the component id
 * and timezone, which starts loading. updateItem decides whether an edited session needs a full
 * reload or an in-place update.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.base

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBinding

import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.AgendaAdapter
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment
import com.drarerex.frame.model.Day
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.OnAsyncSetter

@StabilityInferred(parameters = 0)
abstract class BaseAgendaListFragment<ViewBindingType : ViewBinding, BaseAgendaListViewType : BaseAgendaListView, BaseAgendaListPresenterType : BaseAgendaListPresenter<BaseAgendaListViewType>>
    : BaseSessionListFragment<ViewBindingType, AgendaAdapter, BaseAgendaListViewType, BaseAgendaListPresenterType>() {
    /**
     * Sub component handed over by the Builder; subclasses read it through getComponent and may
     * fill it lazily.
     */
    private var component: AgendaSubComponent? = null
    /**
     * Sent to the presenter as the event id in onViewCreated, and also saved and restored through
     * collectVariables.
     */
    private var componentId: Long = 0
    /**
     * These four values are held only until createAdapter copies them; after that isNoLaneActive
     * and isSelectAllActive report the adapter's state, not these fields.
     */
    private var laneTracks = ArrayList<Track>()
    private var laneAvailable = false
    private var noLaneActive = false
    private var selectAllActive = false
    /**
     * Set by showDay or the Builder, and passed on by createAdapter, so a day chosen before the
     * adapter exists is still applied.
     */
    private var currentDay: Day? = null
    fun setComponent(component: AgendaSubComponent?) {
        this.component = component
    }

    fun getComponent(): AgendaSubComponent? {
        return component
    }

    protected fun setComponentId(componentId: Long) {
        this.componentId = componentId
    }

    protected fun getComponentId(): Long {
        return componentId
    }

    protected fun setLaneAvailableFlag(laneAvailableFlag: Boolean) {
        laneAvailable = laneAvailableFlag
    }

    /**
     * Returns a new list, so a caller can change it without touching the adapter's items.
     */
    val sessionsCopy: ArrayList<Session>
        get() = ArrayList(adapter.allItems)

    protected fun setNoLaneFlag(noLaneFlag: Boolean) {
        noLaneActive = noLaneFlag
    }

    protected fun setSelectAllFlag(selectAllFlag: Boolean) {
        selectAllActive = selectAllFlag
    }

    protected fun setLaneTracks(laneTracks: ArrayList<Track>) {
        this.laneTracks = laneTracks
    }

    protected fun getLaneTracks(): ArrayList<Track> {
        return laneTracks
    }

    /**
     * Changes the adapter's lanes directly, leaving laneTracks as it was, then refilters and
     * scrolls to the top.
     */
    fun updateLaneList(trackList: ArrayList<Track>) {
        adapter.setLaneList(trackList)
        refreshList()
    }

    fun getLaneList(): ArrayList<Track> {
        return adapter.getLaneList()
    }

    /**
     * Turns on the adapter's day filter, sets the day and refilters; currentDay is kept so that a
     * recreated adapter gets the same day.
     */
    fun showDay(day: Day) {
        currentDay = day
        adapter.setDayFilterActive(true)
        adapter.setDay(day)
        refreshList()
    }

    /**
     * Returns true after a full reload, in two cases: showPostedOnly is set, or the session is in
     * the list with a different start time. For example, if the stored session starts at 10:00 and
     * the update says 11:00, it reloads; with the same start time it falls through to
     * super.updateItem(updateSession, false).
     */
    @Synchronized
    override fun updateItem(updateSession: Session, showPostedOnly: Boolean): Boolean {
        try {
            if (showPostedOnly) {
                presenter.loadSessions()
                return true
            } else {
                val sessions: ArrayList<Session> = adapter.allItems
                val index: Int = ListUtils.indexOfItem(sessions, updateSession)
                // A changed start time moves the session, so the whole list is reloaded
                if (index != -1 && sessions.get(index).startTime != updateSession.startTime) {
                    presenter.loadSessions()
                    return true
                }
            }
        } catch (e: Exception) {
            // A throw is only logged, and the in-place update below still runs.
            Logger.errorWithThrowable(tag, "updateItem: ", e)
        }
        return super.updateItem(updateSession, false)
    }

    /**
     * Adds componentId to the base class's saved variables; when the value is given back, the
     * setter casts it to Long and restores it.
     */
    override fun collectVariables(): MutableList<VariableHolder> {
        val vars: MutableList<VariableHolder> = super.collectVariables().toMutableList()
        vars.add(VariableHolder(componentId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                setComponentId(input as Long)
            }
        }))
        return vars
    }

    /**
     * Always scrolls to the top, unlike setItems, which asks shouldScrollToTopOnUpdate.
     */
    @Synchronized
    protected fun refreshList() {
        applyFilter(true)
    }

    @Synchronized
    protected fun applyFilter(shouldScroll: Boolean) {
        // Passes an empty constraint; the callback runs when filtering finishes and receives the
        // filtered count.
        adapter.filter.filter("") { count: Int ->
            try {
                val adapterCount: Int = adapter.getItemCount()
                Logger.debug(
                    tag,
                    "onFilterComplete() called with: size = [$adapterCount] count = [$count]"
                )
                // The empty check uses adapter.getItemCount rather than the callback's count, and
                // any throw here is only logged as a warning.
                if (adapterCount <= 0) {
                    showNoData()
                } else {
                    showContent()
                    if (shouldScroll) {
                        scrollToTop2()
                    }
                }
            } catch (e: Exception) {
                BreadcrumbHelper.logWarning(tag, "onFilterComplete: ", e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts loading, so componentId must already be set by the Builder or by restored
        // variables when the view is created.
        presenter.setEventTimezone(componentId, resolveTimezone())
    }

    @Synchronized
    override fun setItems(sessions: ArrayList<Session>) {
        super.setItems(sessions)
        // The filter runs again after every new item set, scrolling only when
        // shouldScrollToTopOnUpdate allows it.
        applyFilter(shouldScrollToTopOnUpdate())
    }

    /**
     * Records a telemetry session start, then asks the presenter to open the live stream for this
     * event's session.
     */
    protected val liveStreamClickListener: BaseRecyclerAdapter.ItemClickListener<Session> = object : BaseRecyclerAdapter.ItemClickListener<Session> {
        override fun onItemClicked2(data: Session) {
            Logger.debug(tag, "onItemClicked: live stream item: $data")
            telemetry.trackSessionStart(data)
            presenter.openLiveStream(eventId, data)
        }
    }

    /**
     * Builds the adapter with the click listeners and timezone, then copies the stored flags,
     * lanes and day into it; currentDay may be null when no day was chosen.
     */
    override fun createAdapter(): AgendaAdapter {
        val adapter = AgendaAdapter(
            openClickListener,
            joinSessionClickListener,
            resolveTimezone(),
            initialLoad,
            liveStreamClickListener, object : BaseRecyclerAdapter.ItemClickListener<Session> {
                override fun onItemClicked2(data: Session) {
                    Logger.debug(tag, "onItemClicked: view recording item: $data")
                    telemetry.trackSessionRecord(data)
                    presenter.openRecording(eventId, data)
                }
            }
        )
        adapter.setLaneAvailable(laneAvailable)
        adapter.setNoLaneActive(noLaneActive)
        adapter.setSelectAllActive(selectAllActive)
        adapter.setLaneList(laneTracks)
        adapter.setDay(currentDay)
        return adapter
    }

    /**
     * Returns the stored flag, whereas isLaneAvailable below asks the adapter.
     */
    protected fun isLaneAvailableFlag(): Boolean {
        return laneAvailable
    }

    fun isLaneAvailable(): Boolean {
        return adapter.isLaneAvailable()
    }

    protected val isNoLaneFlag: Boolean
        protected get() = noLaneActive
    protected val isSelectAllFlag: Boolean
        get() = selectAllActive
    var isNoLaneActive: Boolean
        get() = adapter.isNoLaneActive()
        set(noLaneActive) {
            adapter.setNoLaneActive(noLaneActive)
        }
    var isSelectAllActive: Boolean
        get() = adapter.isSelectAllActive()
        set(selectAllActive) {
            adapter.setSelectAllActive(selectAllActive)
        }

    /**
     * Gathers settings and copies them onto the fragment in build2. The `this as BuilderType`
     * casts are unchecked, so a subclass must pass its own type as BuilderType, as
     * AgendaListFragment.Builder does.
     */
    @StabilityInferred(parameters = 0)
    abstract class Builder<BuilderType : BaseSessionListFragment.Builder<BuilderType, *>, FragmentType : BaseAgendaListFragment<*, *, *>>
        : BaseSessionListFragment.Builder<BuilderType, FragmentType>() {
        private var componentId: Long = 0
        private var component: AgendaSubComponent? = null
        private var day: Day? = null
        private var laneAvailable = false
        private var noLaneActive = false
        private var selectAllActive = false
        private var trackList = ArrayList<Track>()

        fun setComponent(component: AgendaSubComponent?): BuilderType {
            this.component = component
            return this as BuilderType
        }

        override fun build2(): FragmentType {
            val fragment = super.build2()
            fragment.setComponent(component)
            // Unlike showDay, this only stores the day and does not turn on the adapter's day
            // filter.
            fragment.currentDay = day
            fragment.setComponentId(componentId)
            fragment.setLaneTracks(trackList)
            fragment.setLaneAvailableFlag(laneAvailable)
            fragment.setNoLaneFlag(noLaneActive)
            fragment.setSelectAllFlag(selectAllActive)
            return fragment
        }

        fun setComponentId(componentId: Long): BuilderType {
            this.componentId = componentId
            return this as BuilderType
        }

        fun setLaneAvailable(laneAvailable: Boolean): BuilderType {
            this.laneAvailable = laneAvailable
            return this as BuilderType
        }

        fun setNoLaneActive(noLaneActive: Boolean): BuilderType {
            this.noLaneActive = noLaneActive
            return this as BuilderType
        }

        fun setSelectAllActive(selectAllActive: Boolean): BuilderType {
            this.selectAllActive = selectAllActive
            return this as BuilderType
        }

        fun setDay(day: Day?): BuilderType {
            this.day = day
            return this as BuilderType
        }

        fun setTrackList(trackList: ArrayList<Track>): BuilderType {
            this.trackList = trackList
            return this as BuilderType
        }
    }
}
