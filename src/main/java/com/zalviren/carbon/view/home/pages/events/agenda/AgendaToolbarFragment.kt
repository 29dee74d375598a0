/*
 * Shows an agenda screen with a toolbar, a two-tab pager of AgendaStateFragment pages ("AGENDA"
 * and "MY_AGENDA") and a track filter popup. The Builder sets the landing component, timezone and
 * lane id. onPreInit injects the presenter through a lazily built AgendaSubComponent, and
 * onViewCreated asks the presenter to load the agenda. The presenter answers through
 * setTitleAndTracks, which fills the shared sorted selectedTracks list, and through
 * saveCalendarView, which creates both pages, waits 500 ms and then attaches the pager and tabs.
 * Tapping the filter item builds a popup off the main thread over a copy of the AGENDA page's
 * sessions. Confirming the popup saves the track choice and pushes it to both pages and to the
 * filter icon.
 */
package com.zalviren.carbon.view.home.pages.events.agenda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentAgendaToolbarBinding
import com.zalviren.carbon.model.entity.FilterLane
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.FilterHelper
import com.zalviren.carbon.provider.widget.FilterPopupWindow
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.AgendaAdapter
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.google.android.material.tabs.TabLayout
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseFragmentPagerTitleAdapter
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Acts as both the toolbar fragment and its own MVP view, so the presenter calls back into this
 * class.
 */
class AgendaToolbarFragment : BaseToolbarFragment<FragmentAgendaToolbarBinding, AgendaToolbarView,
        AgendaToolbarPresenter>(), AgendaToolbarView {

    //------Injects----------------------------------------------------------------------------------------------------------
    @Inject
    lateinit var presenterAgendaToolbar: AgendaToolbarPresenter

    /**
     * Returns the injected field, so the injection in onPreInit must have run before the base
     * class asks for the presenter.
     */
    override fun createPresenter(): AgendaToolbarPresenter {
        return presenterAgendaToolbar
    }

    override fun getPresenterView(): AgendaToolbarView {
        return this
    }

    //------Other Variables----------------------------------------------------------------------------------------------------------
    private var landingComponent: EventLandingSubComponent? = null
    /**
     * Cached after the first getAgendaComponent call, so injection and every state page share one
     * subcomponent.
     */
    private var agendaComponent: AgendaSubComponent? = null

    /**
     * Replaced on every filter tap; the popup callbacks read it at call time and do nothing while
     * it is null.
     */
    private var filterWindow: FilterPopupWindow? = null

    private var pagerAdapter: BaseFragmentPagerTitleAdapter? = null


    /**
     * Both page references stay null until saveCalendarView has built the pager, and every use of
     * them is null-safe, so earlier filter or state updates are simply skipped.
     */
    private var agendaStateFragment: AgendaStateFragment? = null
    private var myAgendaStateFragment: AgendaStateFragment? = null

    /**
     * These three values start as defaults, are set by the Builder or saveCalendarView, and are
     * registered in collectVariables.
     */
    private var timezone: String = ""

    private var laneId = -1L

    private var selectedDate = -1L

    /**
     * Holds the tracks last reported by the presenter, kept in natural sort order; it feeds new
     * pages and the filter popup.
     */
    private val selectedTracks: ArrayList<Track> = ArrayList()


    /* ------------ */
    /* --- INIT --- */
    /* ------------ */
    override fun onPreInit() {
        // The base pre-init runs first, then the component injects the presenter field.
        super.onPreInit()

        // inject dependencies
        getAgendaComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // laneId and timezone were already set by Builder.build2 before the fragment was shown.
        super.onViewCreated(view, savedInstanceState)

        // load agenda
        presenter.loadAgenda(laneId, timezone)
    }


    /* ------------------- */
    /* --- MULTI STATE --- */
    /* ------------------- */
    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.stateFrame
    }

    /**
     * A retry repeats the same load with the current lane id and timezone.
     */
    override fun onRetry() {
        super.onRetry()

        // load agenda
        presenter.loadAgenda(laneId, timezone)
    }


    /* ---------------------- */
    /* --- CONFIGURATIONS --- */
    /* ---------------------- */
    override fun getTitle(): String {
        // The title starts empty; setTitleAndTracks sets it once the presenter has data.
        return ""
    }

    override fun getMenuRes(): Int {
        return R.menu.menu_agenda_toolbar
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): FragmentAgendaToolbarBinding {
        return FragmentAgendaToolbarBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getNavigationIconRes(): Int {
        // Sets the navigation content description as a side effect whenever the base class asks
        // for the icon.
        toolbar.setNavigationContentDescription(R.string.toolbar_navigation_description)

        return R.drawable.ic_toolbar_navigation
    }

    override fun tintMenuIcons(menu: Menu) {
        super.tintMenuIcons(menu)

        // hide filter
        val menuItem = menu.findItem(R.id.action_filter)
        // The filter item stays hidden until setTitleAndTracks reports at least one track.
        menuItem?.isVisible = false
    }


    /* ---------------- */
    /* --- MENU API --- */
    /* ---------------- */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_filter) {
            // Handle action_filter item
            Logger.debug(tag, "onMenuItemClick: action_filter has been clicked")

            // Builds the filter popup on an io thread and hands the adapter to the main thread for
            // filtering and display.
            addDisposable(Single.create<AgendaAdapter> { emitter ->

                // sort tracks
                ListUtils.sortNaturally(selectedTracks)

                // get current sessions
                val state = agendaStateFragment
                // Only the AGENDA page's sessions are used; before the pager exists this is an
                // empty list.
                val sessionList: java.util.ArrayList<Session> = state?.sessions ?: ArrayList()

                // copy sessions
                val sessions: ArrayList<Session> = java.util.ArrayList(sessionList)
                // trackList is the list the popup shows and the one the toggle callbacks change.
                val trackList = ListUtils.convertList(selectedTracks, Track::class.java)

                // count sessions under each track
                for (session in sessions) {
                    // Rows with listItemType 1 are not counted under any track.
                    if (session.listItemType == 1) continue

                    val sessionTracks = session.tracks
                    for (track in trackList) {
                        // A session with tracks adds one to each listed track it contains; a
                        // session with none adds one to every track marked isNoLane. For example,
                        // sessions {t1,t2} and {} with tracks t1, t2 and a no-lane track raise
                        // each count by 1. Counts are added to the tracks' existing values.
                        if (if (ListUtils.isNotEmpty(sessionTracks)) sessionTracks.contains(track) else track.isNoLane) track.count = track.count + 1
                    }
                }

                // This adapter serves only the popup's filtering and counts; its flags are copied
                // from the AGENDA page's current filter state.
                val filterWindowAdapter = AgendaAdapter(null, null, timezone, ComponentHelper.isReminderEnabledById(laneId), null, null).apply {

                    // load adapter and prepare variables
                    isLaneAvailable = agendaStateFragment?.isYearFilterActive ?: false
                    isNoLaneActive = agendaStateFragment?.isDayFilterActive ?: false
                    isSelectAllActive = agendaStateFragment?.isMonthFilterActive ?: false
                    laneList = ListUtils.convertList(agendaStateFragment?.selectedTracks, Track::class.java)

                    // Day and header filtering are turned off before the items are loaded.
                    setDayFilterActive(false)
                    setHeaderFilterActive(false)
                    setItems(sessions)
                }

                // prepare builder
                val builder = FilterPopupWindow.Builder()
                        .setContext(
                                baseActivity2
                        )
                        .setTitle(ResourceHelper.getString(R.string.filter_popup_title))

                val innerFilterList = java.util.ArrayList<FilterLane>(trackList)
                val innerFilterListTitle = ResourceHelper.getString(R.string.filter_tracks_title)


                // prepare filter checkbox
                val onLaneCheckStatusListener = FilterPopupWindow.OnCheckStatusCallback { innerFilterListHolder, item, position, status ->
                    Logger.debug(tag, "onCheckStatusChanged() called with: innerFilterListHolder = [" + innerFilterListHolder + "], " +
                            "item = [" + item + "], position = [" + position + "], status = [" + status + "]")
                    val popupWindow = filterWindow
                    if (popupWindow != null) {
                        // FilterHelper updates the adapter and the window for the toggled track,
                        // and then the filter is re-run so the count shown stays current; item!!
                        // throws if the popup passes null.
                        FilterHelper.onLaneToggled(innerFilterListHolder, item!!, position, status, filterWindowAdapter, trackList!!,
                                popupWindow)

                        // apply filter
                        filterAgendaAdapter(filterWindowAdapter)
                    }
                }

                // select all / clear all
                val selectAllToggleClickListener = FilterPopupWindow.OnSelectAllToggleClickedCallback { innerFilterListHolder ->
                    Logger.debug(
                            tag,
                            "onSelectAllToggleClicked() called with: innerFilterListHolder = [$innerFilterListHolder]"
                    )
                    val popupWindow = filterWindow
                    if (popupWindow != null) {
                        // Select-all or clear-all on the section goes through FilterHelper in the
                        // same way, followed by a re-filter.
                        FilterHelper.toggleHolder(
                                innerFilterListHolder!!,
                                trackList!!,
                                filterWindowAdapter,
                                popupWindow
                        )

                        // apply filter
                        filterAgendaAdapter(filterWindowAdapter)
                    }
                }

                // The popup has a single section: the track list with its title, its check
                // callback and its select-all callback.
                val filterList = FilterPopupWindow.InnerFilterListHolder(innerFilterList, innerFilterListTitle, onLaneCheckStatusListener, selectAllToggleClickListener)
                // The starting count comes from the adapter's session count before any filtering
                // has run.
                val filterBuilder = builder.addFilterList(filterList)
                        .setItemCount3(filterWindowAdapter.sessionCount)

                        // filter button
                        .setSecondaryListener { v: View ->
                            Logger.debug(tag, "onClick() done called with: v = [$v]")

                            // create selected track list
                            val laneList = ArrayList(filterWindowAdapter.laneList)

                            // The Done button saves the adapter's chosen lanes against laneId,
                            // then copies its select-all and no-lane flags and its track list to
                            // both pages, and updates the icon.
                            FilterHelper.saveTrackFilters(
                                    laneList, selectedTracks, laneId
                            )

                            // update all mode
                            setSelectAllStates(filterWindowAdapter.isSelectAllActive)
                            // The no-lane flag maps to setCondensed on the pages, and select-all
                            // maps to setExpanded.
                            setNoLaneStates(filterWindowAdapter.isNoLaneActive)

                            // update fragment tracks
                            updateStateTracks(laneList)

                            // update icon
                            updateFilterImage(laneList.size < selectedTracks.size, selectedTracks)
                        }

                        // cancel
                        .setPrimaryListener { v: View ->
                            Logger.debug(
                                    tag,
                                    "onClick() cancel called with: v = [$v]"
                            )
                        }
                        .build()


                // build window
                filterWindow = FilterPopupWindow(filterBuilder)

                // deliver adapter
                emitter.onSuccess(filterWindowAdapter)
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : WorkerDisposableSingleObserver<AgendaAdapter>(this, true) {
                        // Runs on the main thread: it filters once, then shows the popup under the
                        // divider after 150 ms.
                        override fun onSuccess(filterWindowAdapter: AgendaAdapter) {
                            super.onSuccess(filterWindowAdapter)

                            // filter adapter
                            filterAgendaAdapter(filterWindowAdapter)

                            val divider = binding.divider
                            divider.postDelayed({
                                // The count is set here because onFilterComplete ignores results
                                // while the window is not yet showing.
                                filterWindow?.setItemCount2(filterWindowAdapter.sessionCount)
                                filterWindow?.showAsDropDown(divider)
                            }, 150L)
                        }
                    }))

            // Consumes the click; other items fall through to the base class.
            return true
        }


        return super.onMenuItemClick(item)
    }


    /* ------------ */
    /* --- INIT --- */
    /* ------------ */
    override fun saveCalendarView(milli: Long, presetCalenderView: String): Completable {
        // Stored first so that createStateFragment passes the new date to both pages.
        selectedDate = milli

        // The pager fragments are created first, then a 500 ms timer runs on the main thread, and
        // only then are the adapter and tabs attached to the ViewPager.
        return Completable.create { emitter ->
            addPagerFragments(presetCalenderView, this, emitter)
        }.concatWith(Completable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                .concatWith(Completable.create { emitter -> attachPager(this, emitter) })
    }


    override fun getDefaultResId(): Int {
        // Returns the number of pages: 2 once the pager is built, 0 before.
        return pagerAdapter?.count ?: 0
    }


    /* ----------------- */
    /* --- VARIABLES --- */
    /* ----------------- */
    override fun collectVariables(): MutableList<VariableHolder> {
        // Each added pair is the current value and a setter that writes a value back into the
        // field.
        val variableHolders = super.collectVariables()
        addVariable(variableHolders, laneId) { value -> laneId = value }

        addVariable(variableHolders, timezone) { value -> timezone = value }
        addVariable(variableHolders, selectedDate) { value -> selectedDate = value }

        return variableHolders
    }


    /**
     * Synchronized on this fragment; filtering with an empty constraint just re-runs the adapter's
     * filter, and the result goes to onFilterComplete.
     */
    @Synchronized
    private fun filterAgendaAdapter(agendaAdapter: AgendaAdapter) {
        agendaAdapter.filter.filter("") { count: Int -> onFilterComplete(agendaAdapter, count) }
    }

    private fun onFilterComplete(agendaAdapter: AgendaAdapter, count: Int) {
        try {
            // The adapter's session count is shown rather than the count that the filter reports.
            val size: Int = agendaAdapter.sessionCount
            Logger.debug(
                tag,
                "onFilterComplete() called with: size = [$size] count = [$count]"
            )
            val popupWindow = filterWindow
            // Nothing is updated if the popup was never built or is no longer showing.
            if (popupWindow == null || !popupWindow.isShowing) return

            popupWindow.setItemCount2(size)
        } catch (t: Exception) {
            // Failures are logged as warnings and not rethrown.
            BreadcrumbHelper.logWarning(
                tag,
                "onFilterComplete: ", t
            )
        }
    }


    //------Action Handlers--------------------------------------------------------------------------------------------------------
    @Synchronized
    private fun createStateFragment(state: String, position: Int): AgendaStateFragment {
        // laneId goes to withTimestamp and selectedDate goes to withEndTime, and each page reports
        // filter changes back through updateFilterImage.
        return AgendaStateFragment.Builder()
                .withAgendaComponent(getAgendaComponent())
                .withTimezone(timezone)
                .withTimestamp(laneId)
                .withEndTime(selectedDate)
                .withAgendaState(state)
                .withViewState(position)
                .withTrackList(selectedTracks)
                .withFilterUpdater { active, list ->
                    updateFilterImage(active, list)
                }
                .build2()
    }

    private fun addPagerFragments(presetCalenderView: String, calendarFragment: AgendaToolbarFragment, emitter: CompletableEmitter) {
        // Both pages get the same view-state index, taken from the preset calendar view string.
        val position = CalendarHelper.agendaStateToIndex(presetCalenderView)

        // init pager adapter
        val pager = BaseFragmentPagerTitleAdapter(calendarFragment.childFragmentManager)
        // Kept on the fragment so attachPager and getDefaultResId can read it.
        calendarFragment.pagerAdapter = pager

        // setup pager
        val userInsideEvent = EventHelper.isInsideCommunity()
        // Tab titles use the event wording when EventHelper reports the user is inside a
        // community.
        val agendaTitle = if (userInsideEvent) ResourceHelper.getString(R.string.event_agenda_tab_title) else ResourceHelper.getString(R.string.agenda_tab_title)
        // AGENDA is added first and MY_AGENDA second, which sets the tab order.
        pager.addFragmentWithTitle(calendarFragment.createStateFragment("AGENDA", position).also { calendarFragment.agendaStateFragment = it }, agendaTitle)

        val myAgendaTitle = if (userInsideEvent) ResourceHelper.getString(R.string.event_my_agenda_tab_title) else ResourceHelper.getString(R.string.my_agenda_tab_title)
        pager.addFragmentWithTitle(calendarFragment.createStateFragment("MY_AGENDA", position).also { calendarFragment.myAgendaStateFragment = it }, myAgendaTitle)
        // Completes right away because page creation is synchronous.
        emitter.onComplete()
    }

    private fun attachPager(calendarFragment: AgendaToolbarFragment, emitter: CompletableEmitter) {
        // adapter
        val viewPager: ViewPager = calendarFragment.binding.pager
        // The offscreen limit equals the page count, so both pages stay alive and receive track
        // and state updates.
        viewPager.offscreenPageLimit = calendarFragment.pagerAdapter?.count ?: 0
        viewPager.adapter = calendarFragment.pagerAdapter

        // setup tab
        calendarFragment.setupTabs()
        emitter.onComplete()
    }

    private fun setupTabs() {
        val tabs: TabLayout = binding.tabs
        // Tab indicator changes jump straight to the new position instead of animating.
        tabs.isSmoothScrollingEnabled = false
        // Tabs
        tabs.setupWithViewPager(binding.pager)
    }


    //----------------------------------------------------------------------------------------------------------------------------

    override fun showRequestSuccess() {
        super.showRequestSuccess()

        // A successful request leaves the screen through the activity's back navigation.
        pressActivityBack()
    }


    //----------View-Controller-Impl--------------------------------------------------------------------------------------------------------


    /**
     * Sets the toolbar title and the tracks available for filtering
     *
     * @param title     title
     * @param trackList track list
     */
    override fun setTitleAndTracks(title: String, trackList: ArrayList<Track>) {
        // The presenter's single callback sets the title, stores the tracks and shows the filter
        // item only when there are tracks.
        setToolbarTitle2(title)
        setTracks(trackList)
        setFilterMenuVisible(ListUtils.isNotEmpty(trackList))
    }

    private fun setTimezone(timezone: String) {
        this.timezone = timezone
    }

    private fun setLaneId(laneId: Long) {
        this.laneId = laneId
    }

    private fun getLandingComponent(): EventLandingSubComponent {
        // Prefers the component passed through the Builder; otherwise it takes the one from
        // EventLandingFragment and caches it.
        return landingComponent ?: EventLandingFragment.getComponent().also { landingComponent = it }
    }

    private fun getAgendaComponent(): AgendaSubComponent {
        // Builds the agenda subcomponent from the landing component with a new AgendaModule once,
        // then reuses it.
        return agendaComponent ?: getLandingComponent().agenda(AgendaModule())
                .also { agendaComponent = it }
    }

    /**
     * Evaluates to null when the menu or the filter item is missing.
     */
    private fun setFilterMenuVisible(visible: Boolean) = toolbar.menu?.findItem(R.id.action_filter)?.setVisible(visible)


    private fun updateStateTracks(tracks: ArrayList<Track>) {
        // The same track list is applied to both pages, so the tabs stay consistent.
        agendaStateFragment?.applyTrackFilter(tracks)

        myAgendaStateFragment?.applyTrackFilter(tracks)
    }

    private fun setNoLaneStates(noLaneActive: Boolean) {
        agendaStateFragment?.setCondensed(noLaneActive)

        myAgendaStateFragment?.setCondensed(noLaneActive)
    }

    private fun setSelectAllStates(selectAllActive: Boolean) {
        agendaStateFragment?.setExpanded(selectAllActive)

        myAgendaStateFragment?.setExpanded(selectAllActive)
    }

    private fun setTracks(tracks: ArrayList<Track>) {
        // The list is replaced in place and then re-sorted naturally.
        selectedTracks.clear()
        selectedTracks.addAll(tracks)

        // sort tracks
        ListUtils.sortNaturally(selectedTracks)
    }

    /**
     * Updates the filter icon with the number of unselected tracks
     *
     * @param themeChanged themeChanged
     * @param laneList     laneList
     */
    private fun updateFilterImage(themeChanged: Boolean, laneList: ArrayList<Track>) {

        // Get our MenuItem
        val menu = toolbar.menu
        // Returns without changes if the toolbar has no menu or no filter item.
        val menuItem = menu?.findItem(R.id.action_filter) ?: return

        try {
            if (themeChanged) {
                // Counts unselected tracks to pick the badge icon: 3 selects ic_filter_3, and 12
                // selects ic_filter_9_plus.
                val i = laneList.count { t -> t.isNotSelected }
                val suffix = if (i > 9) "9_plus" else i

                // The drawable is looked up by name; any exception falls back to the plain filter
                // icon.
                val resId = ResourceHelper.getDrawableId("ic_filter_$suffix")

                menuItem.setIcon(resId)
            } else {
                // With no filter active, the plain icon without a count is shown.
                menuItem.setIcon(R.drawable.ic_filter)
            }
        } catch (t: Exception) {
            BreadcrumbHelper.logWarning(
                    tag,
                    "updateFilterImage: ", t
            )
            // Sets the plain icon after a failure, so the item never keeps a stale badge.
            menuItem.setIcon(R.drawable.ic_filter)
        }
    }


    //------Factory--------------------------------------------------------------------------------------------------------------------
    class Builder : BaseFragment.CoreBuilder<Builder, AgendaToolbarFragment>() {
        /**
         * The Builder's own copies of the values, which are applied to the fragment only in
         * build2.
         */
        private var landingComponent: EventLandingSubComponent? = null

        private var timezone: String = ""
        private var laneId: Long = -1L


        override fun getFragmentClass(): Class<AgendaToolbarFragment> =
                AgendaToolbarFragment::class.java

        fun setLandingComponent(landingComponent: EventLandingSubComponent?): Builder {
            this.landingComponent = landingComponent

            return this
        }


        fun setLaneId(laneId: Long): Builder {
            this.laneId = laneId

            return this
        }

        fun setTimezone(timezone: String): Builder {
            this.timezone = timezone

            return this
        }


        override fun build2(): AgendaToolbarFragment {
            // The base builder creates the fragment, and the !! throws if it returns null; the
            // landing component, timezone and lane id are set afterwards.
            val fragment = super.build2()!!
            fragment.landingComponent = landingComponent
            fragment.setTimezone(timezone)
            fragment.setLaneId(laneId)

            return fragment
        }
    }
}
