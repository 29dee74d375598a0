/*
 * Hosts a pager of day and month agenda tabs, plus a year tab when needed, and a happening-now
 * panel, all fed from one calendar item list. showCalendar builds a new adapter and creates each
 * child with its own CompletableSubject. For each child it queues a task that hands that child a
 * copy of the items once the subject completes. The tasks run one after another, then the chain
 * stores the current day, applies the day child's track filter and, on the main thread, adds the
 * happening-now panel. viewState holds the selected tab index and is shared by presenter calls,
 * tab clicks and tab setup, while selectedDay tells scrollToSelectedDay where to move the chosen
 * child.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.state

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentAgendaStateBinding
import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragment
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragment
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.Day
import com.drarerex.frame.provider.adapter.BaseFragmentPagerTitleAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.subjects.CompletableSubject
import javax.inject.Inject
import kotlin.math.min

class AgendaStateFragment :
        BaseFragment<FragmentAgendaStateBinding, AgendaStateFragmentView, AgendaStateFragmentPresenter>(),
        AgendaStateFragmentView {

    /**
     * Reads through to the day child, giving a new empty list while no day child exists yet.
     */
    val sessions: ArrayList<Session>
        get() = dayFragment?.getSessions() ?: arrayListOf()

    val tracks: ArrayList<Track>
        get() = dayFragment?.getTracks() ?: arrayListOf()

    private var landingComponent: EventLandingSubComponent? = null
    private var agendaComponent: AgendaSubComponent? = null
    private var pagerAdapter: BaseFragmentPagerTitleAdapter? = null
    private var dayFragment: DayAgendaFragment? = null
    private var monthFragment: MonthAgendaFragment? = null
    private var yearFragment: YearAgendaFragment? = null
    private var happeningNowFragment: HappeningNowFragment? = null
    private var selectedDay: Day? = null
    /**
     * Index of the selected tab, where scrollToSelectedDay treats 0 as day, 1 as month and 2 as
     * year; setupTabLayoutCalendar clamps it to the last existing tab.
     */
    private var viewState = 0
    private lateinit var updateFilterImageMethod: (Boolean, ArrayList<Track>) -> Unit

    @Inject
    lateinit var presenterAgendaState: AgendaStateFragmentPresenter
    @Inject
    lateinit var telemetryListener: CarbonTelemetryListener

    /**
     * Stays -1 unless the Builder sets it; it is handed to every child builder under different
     * names and sent with tab-click telemetry.
     */
    private var timestamp: Long = -1
    private var timezone: String = ""
    private var endTime: Long = -1

    /**
     * Passed to every child and to CalendarHelper.findItem when the year tab is decided.
     */
    private var agendaState: String = "AGENDA"
    /**
     * Initial track selection handed to the day child's applyFilter.
     */
    var selectedTracks: ArrayList<Track> = arrayListOf()

    /**
     * All three flags read live state from the day child; with no day child this one and the next
     * report true and the third reports false.
     */
    val isDayFilterActive: Boolean
        get() = dayFragment?.isAgendaReady() ?: true

    val isMonthFilterActive: Boolean
        get() = dayFragment?.isAgendaSelected() ?: true

    val isYearFilterActive: Boolean
        get() = dayFragment?.isFilterApplied() ?: false

    @Synchronized
    private fun provideAgendaComponent(): AgendaSubComponent {
        // A component preset by the Builder is kept, so the landing component is only consulted
        // when none was given; either way all children share this one instance.
        if (agendaComponent == null) {
            agendaComponent = provideLandingComponent().agenda(AgendaModule())
        }
        return agendaComponent!!
    }

    @Synchronized
    private fun provideLandingComponent(): EventLandingSubComponent {
        if (landingComponent == null) {
            landingComponent = EventLandingFragment.getComponent()
        }
        return landingComponent!!
    }

    override fun onPreInit() {
        super.onPreInit()
        // createPresenter returns the injected presenter field, so this injection has to run
        // before the base class asks for the presenter.
        provideAgendaComponent().inject(this)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.stateFrame
    }

    @Synchronized
    override fun setViewState(viewState: Int, isUserClick: Boolean) {
        Logger.debug(tag, "setCalendarViewState() called with: viewState = $viewState, isUserClick = $isUserClick")
        // Requests for the current index are ignored, and so are indexes past the tab count; with
        // only day and month tabs, a request for 2 is dropped.
        if (viewState != this.viewState) {
            val pagerAdapter = pagerAdapter
            val count = pagerAdapter?.count ?: 0
            if (count > viewState) {
                this.viewState = viewState
                // A user click only scrolls the matching child to selectedDay and leaves the pager
                // page alone; other callers move the pager page instead.
                if (isUserClick) {
                    scrollToSelectedDay(viewState)
                } else {
                    binding.pager.currentItem = viewState
                }
            }
        }
    }

    @Synchronized
    override fun setCurrentDay(inputDay: Day) {
        // Only stores the day; nothing scrolls until a later user tab change reaches
        // scrollToSelectedDay.
        if (inputDay != selectedDay) {
            selectedDay = inputDay
        }
    }

    /**
     * The returned Completable is deferred, so no fragment is built until it is subscribed, and
     * each subscription replaces the adapter and all children.
     */
    override fun showCalendar(calendarItemList: ArrayList<CalendarItem>, position: Int,
                              selectedDay: Day, trackId: Long, initialLoad: Boolean): Completable {
        val task = Single.fromCallable(this::createEmptyTrackList)
            .flatMapCompletable { taskList ->
                pagerAdapter = BaseFragmentPagerTitleAdapter(childFragmentManager)

                // The day child gets this subject through its builder, and the items are pushed
                // only after the subject completes, so the child receives data only once its
                // subject has been completed. Each child gets its own copy of the list.
                val daySubject = CompletableSubject.create()
                val dayTask: Completable = daySubject.doOnComplete {
                    dayFragment?.showCalendarItems(ArrayList(calendarItemList), position)
                }
                dayFragment = DayAgendaFragment.Builder()
                    .withAgendaSubComponent(provideAgendaComponent())
                    .withTimezone(timezone)
                    .withTrackId(timestamp)
                    .withAgendaState(agendaState)
                    .withCompletableSubject(daySubject)
                    .build2()
                pagerAdapter?.addFragmentWithTitle(dayFragment, ResourceHelper.getString(R.string.m1))
                taskList.add(dayTask)

                val monthSubject = CompletableSubject.create()
                val monthTask: Completable = monthSubject.doOnComplete {
                    monthFragment?.sendCalendarItems(ArrayList(calendarItemList), position)
                }
                monthFragment = MonthAgendaFragment.Builder()
                    .withAgendaComponent(provideAgendaComponent())
                    .withTimezone(timezone)
                    .withComponentId(timestamp)
                    .withAgendaState(agendaState)
                    .withCompletableSubject(monthSubject)
                    .build2()
                pagerAdapter?.addFragmentWithTitle(monthFragment, ResourceHelper.getString(R.string.e3))
                taskList.add(monthTask)

                // The year tab is shown when it is the current view or when the items span more than one month
                var addYearTab = viewState == 2
                if (!addYearTab && ListUtils.isNotEmpty(calendarItemList)) {
                    // findItem with true and with false picks the first and last item. For
                    // example, items from 10 March to 2 April give March and April, so isAfter is
                    // true and a third tab is added; items all in March keep two tabs.
                    val firstDay = CalendarHelper.findItem(calendarItemList, timestamp, agendaState, true).day
                    val firstMonth = CalendarHelper.toYearMonth(firstDay)
                    val lastDay = CalendarHelper.findItem(calendarItemList, timestamp, agendaState, false).day
                    val lastMonth = CalendarHelper.toYearMonth(lastDay)
                    addYearTab = lastMonth.isAfter(firstMonth)
                }
                if (addYearTab) {
                    val yearSubject = CompletableSubject.create()
                    val yearTask: Completable = yearSubject.doOnComplete {
                        yearFragment?.loadCalendar(ArrayList(calendarItemList), position)
                    }
                    yearFragment = YearAgendaFragment.Builder()
                        .setAgendaSubComponent(provideAgendaComponent())
                        .setTimezone(timezone)
                        .setComponentId(timestamp)
                        .setAgendaState(agendaState)
                        .setReadySubject(yearSubject)
                        .build2()
                    pagerAdapter?.addFragmentWithTitle(yearFragment, ResourceHelper.getString(R.string.D6))
                    taskList.add(yearTask)
                }

                pagerAdapter?.let {
                    binding.pager.apply {
                        // Setting the limit to the tab count keeps every tab page loaded at once.
                        offscreenPageLimit = it.count
                        adapter = it
                    }
                }
                // Runs after the adapter is attached, because linking the tabs to the pager reads
                // the adapter's pages and titles.
                setupTabLayoutCalendar()

                // concat waits for each task in order (day, month, then year). If one subject
                // never completes, the later tasks and the whole andThen chain never run.
                Completable.concat(taskList)
            }
            .andThen(prepareAllFragmentsTask(trackId, initialLoad, selectedDay))
        return task
    }

    @Synchronized
    private fun selectViewState(position: Int) {
        // The presenter is told only when the index actually changes.
        if (viewState != position) {
            setViewState(position, true)
            presenterAgendaState.onPageSelected(position)
        }
    }

    @Synchronized
    override fun showSelectedItem(inputCalendarItem: CalendarItem) {
        // Each existing child is updated; the year child is skipped while it does not exist.
        dayFragment?.selectCalendarItem(inputCalendarItem)
        monthFragment?.toggleCalendarItemSelection(inputCalendarItem)
        yearFragment?.updateSelection(inputCalendarItem)
    }

    fun applyTrackFilter(trackList: ArrayList<Track>) {
        dayFragment?.setTrackFilter(trackList)
        happeningNowFragment?.updateLaneList(trackList)
    }

    override fun getTimezone(): String {
        return timezone
    }

    fun setCondensed(condensed: Boolean) {
        dayFragment?.setFilterEnabled(condensed)
        happeningNowFragment?.isNoLaneActive = condensed
    }

    fun setExpanded(expanded: Boolean) {
        dayFragment?.setFilterVisible(expanded)
        happeningNowFragment?.isSelectAllActive = expanded
    }

    /**
     * Supplies a fresh list for each subscription, so tasks from an earlier showCalendar run are
     * not reused.
     */
    private fun createEmptyTrackList(): ArrayList<Completable> {
        return arrayListOf()
    }

    private fun prepareDayAgendaFragmentTask(trackId: Long, initialLoad: Boolean, day: Day): Completable {
        // At most the day child is filtered; with none, the step completes at once. The callback
        // forwards to updateFilterImageMethod.
        return Single.create(this::collectDayFragments)
            .flatMapCompletable { dayAgendaFragmentHolder ->
                if (ListUtils.isNotEmpty(dayAgendaFragmentHolder)) {
                    dayAgendaFragmentHolder[0].applyFilter(trackId, initialLoad, day, selectedTracks) { fullView, trackList ->
                        updateFilterImageMethod(fullView, trackList)
                    }
                } else {
                    Completable.complete()
                }
            }
    }

    /**
     * Wrapping this in Single.create makes dayFragment be read when the chain reaches this step,
     * after showCalendar has built it, not when the chain is assembled.
     */
    private fun collectDayFragments(emitter: SingleEmitter<ArrayList<DayAgendaFragment>>) {
        val dayFragmentList = arrayListOf<DayAgendaFragment>()
        dayFragment?.let {
            dayFragmentList.add(it)
        }
        emitter.onSuccess(dayFragmentList)
    }

    private fun createHappeningNowTask(trackId: Long, initialLoad: Boolean, day: Day): Completable {
        return Completable.create { emitter -> buildHappeningNowFragment(trackId, initialLoad, emitter) }
    }

    private fun buildHappeningNowFragment(trackId: Long, initialLoad: Boolean, emitter: CompletableEmitter) {
        // Without a day child no panel is added, but the emitter still completes, so the chain
        // still finishes. The panel's flags and track list copy the day child's state at this
        // moment.
        dayFragment?.let { dayFragment ->
            val happeningNowFragment = HappeningNowFragment.Builder()
                .withAgendaState(agendaState)
                .withEventId(timestamp)
                .setComponent(agendaComponent)
                .setLaneAvailable(dayFragment.isFilterApplied())
                .setNoLaneActive(dayFragment.isAgendaReady())
                .setSelectAllActive(dayFragment.isAgendaSelected())
                .setTrackList(dayFragment.getTracks())
                .setComponentId(trackId)
                .withTimezone(timezone)
                .setSavedViewState(R.id.i1)
                .withInitialLoad(initialLoad)
                .build2()

            this.happeningNowFragment = happeningNowFragment
            addFragment(R.id.G1, happeningNowFragment)
        }
        emitter.onComplete()
    }

    @Synchronized
    private fun scrollToSelectedDay(viewState: Int) {
        Logger.debug(tag, "scrollToSelectedDay() called with: viewState = $viewState")
        // Nothing happens until setCurrentDay has given a day; other indexes fall through without
        // action.
        selectedDay?.let { day ->
            when (viewState) {
                0 -> dayFragment?.setCalendarDay(day)
                1 -> monthFragment?.setCurrentMonth(CalendarHelper.toYearMonth(day))
                2 -> yearFragment?.setCurrentDate(CalendarHelper.toLocalDate(day))
                else -> {}
            }
        }
    }

    @Synchronized
    private fun createSetDayTask(inputDay: Day): Completable {
        // fromAction defers the assignment until the chain reaches this step, which is after every
        // child's items task.
        return Completable.fromAction { setCurrentDay(inputDay) }
    }

    private fun prepareAllFragmentsTask(trackId: Long, initialLoad: Boolean, day: Day): Completable {
        // Steps run in order: store the day, filter the day child, switch to the main thread, then
        // add the happening-now panel there, so the fragment is added on the UI thread.
        return createSetDayTask(day)
            .andThen(prepareDayAgendaFragmentTask(trackId, initialLoad, day))
                .observeOn(AndroidSchedulers.mainThread())
            .andThen(createHappeningNowTask(trackId, initialLoad, day))
    }

    private fun setupTabLayoutCalendar() {
        binding.apply {
            tabs.apply {
                isSmoothScrollingEnabled = false
                setupWithViewPager(pager)
                // Clamps the stored index to the tabs that exist; for example, a saved 2 with only
                // two tabs becomes 1.
                viewState = min(tabCount - 1, viewState)
                pager.currentItem = viewState
            }
            pagerAdapter?.let {
                // Click listeners are attached and tabs shown only when there is more than one
                // tab; a single tab hides the strip.
                if (it.count > 1) {
                    for (i in 0 until it.count) {
                        tabs.getTabAt(i)?.view?.setOnClickListener { view -> onTabClicked(i, view) }
                    }
                    tabs.visibility = View.VISIBLE
                } else {
                    tabs.visibility = View.GONE
                }
            }
        }
    }

    private fun onTabClicked(index: Int, view: View) {
        Logger.debug(tag, "setupTabLayoutCalendar() setOnClickListener called with: tabPosition = $index ")
        // Telemetry is sent on every click, even when the index is unchanged and selectViewState
        // does nothing.
        telemetryListener.trackCount(timestamp, index)
        selectViewState(index)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): FragmentAgendaStateBinding =
        FragmentAgendaStateBinding.inflate(inflater, container, attachToRoot)

    override fun getPresenterView(): AgendaStateFragmentView {
        return this
    }

    override fun createPresenter(): AgendaStateFragmentPresenter {
        return presenterAgendaState
    }

    override fun getAgendaState(): String {
        return agendaState
    }

    /**
     * build2 forces the fragment out of the back stack with retained state, then copies each
     * builder field into the new instance.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, AgendaStateFragment>() {

        private var agendaComponent: AgendaSubComponent? = null
        private var viewState = 0
        /**
         * withFilterUpdater has to be called before build2, because build2 reads this lateinit and
         * Kotlin throws when it is unset.
         */
        private lateinit var updateFilterImageMethod: (Boolean, ArrayList<Track>) -> Unit
        private var timezone: String = ""
        private var timestamp: Long = -1
        private var endTime: Long = -1
        private var agendaState: String = "AGENDA"
        private var trackList: ArrayList<Track> = arrayListOf()

        override fun getFragmentClass(): Class<AgendaStateFragment> {
            return AgendaStateFragment::class.java
        }

        override fun build2(): AgendaStateFragment {
            setKeepInBackStack(false)
            setRetainState(true)
            return super.build2()!!.apply {
                this.agendaComponent = this@Builder.agendaComponent
                this.timezone = this@Builder.timezone
                this.timestamp = this@Builder.timestamp
                this.endTime = this@Builder.endTime
                this.agendaState = this@Builder.agendaState
                this.viewState = this@Builder.viewState
                this.selectedTracks = this@Builder.trackList
                this.updateFilterImageMethod = this@Builder.updateFilterImageMethod
            }
        }

        fun withAgendaComponent(agendaSubComponent: AgendaSubComponent): Builder {
            this.agendaComponent = agendaSubComponent
            return this
        }

        fun withTimestamp(timestamp: Long): Builder {
            this.timestamp = timestamp
            return this
        }

        fun withEndTime(endTime: Long): Builder {
            this.endTime = endTime
            return this
        }

        fun withTimezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        fun withAgendaState(agendaState: String): Builder {
            this.agendaState = agendaState
            return this
        }

        fun withViewState(viewState: Int): Builder {
            this.viewState = viewState
            return this
        }

        fun withFilterUpdater(updateFilterImageMethod: (Boolean, ArrayList<Track>) -> Unit): Builder {
            this.updateFilterImageMethod = updateFilterImageMethod
            return this
        }

        fun withTrackList(trackList: ArrayList<Track>): Builder {
            this.trackList = trackList
            return this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter starts only after the view exists, using the agenda state, timestamp and
        // timezone copied in by the Builder.
        presenter.initAgenda(agendaState, timestamp, timezone)
    }

}
