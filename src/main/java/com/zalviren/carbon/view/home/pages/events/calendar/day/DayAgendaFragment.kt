/*
 * Shows one event day's agenda: a date strip from the view binding above a child list fragment,
 * either the full or the personal agenda as picked by the agendaState string. The Builder copies
 * track id, timezone, state, an optional agenda component and a completion subject into the new
 * instance. onPreInit then injects the presenter from that component or from one built lazily from
 * the event landing component. Subscribing to applyFilter's Completable creates and adds the child
 * list. Day taps reach the presenter, which reposts them as bus events that return through
 * setCurrentDay.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.day

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentAgendaDayBinding
import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.provider.helper.FilterHelper
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListFragment
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.Day
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.BaseFragment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.subjects.CompletableSubject
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class DayAgendaFragment : BaseFragment<FragmentAgendaDayBinding, DayAgendaFragmentView, DayAgendaFragmentPresenter>(), DayAgendaFragmentView {
    /**
     * Either supplied by the Builder or built on first use; onPreInit needs it for injection.
     */
    private var agendaSubComponent: AgendaSubComponent? = null
    /**
     * Only the child matching agendaState is read, and each stays null until applyFilter's
     * Completable has run.
     */
    private var agendaListFragment: AgendaListFragment? = null
    private var myAgendaListFragment: MyAgendaListFragment? = null
    /**
     * Last day applied, compared so the same day is not applied twice.
     */
    private var currentDay: Day? = null
    /**
     * Null when the Builder got none, in which case nothing is signalled.
     */
    private var completableSubject: CompletableSubject? = null
    @Inject
    lateinit var presenterDayAgenda: DayAgendaFragmentPresenter
    private var eventLandingSubComponent: EventLandingSubComponent? = null
    private var trackId: Long = -1
    private var timezone = ""
    private var eventId: Long = -1
    /**
     * Any value other than MY_AGENDA selects the full agenda child.
     */
    private var agendaState = "AGENDA"

    /**
     * Like the other synchronized members it locks on the fragment, so concurrent callers build
     * the component at most once.
     */
    @Synchronized
    private fun getOrCreateEventLandingComponent(): EventLandingSubComponent {
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getComponent()
        }
        return eventLandingSubComponent!!
    }

    /**
     * Records the day locally first, so if the presenter's bus event comes back here,
     * setCurrentDay sees an equal day and does nothing.
     */
    @Synchronized
    private fun updateDay(day: Day) {
        setCurrentDay(day)
        presenterDayAgenda.updateCurrentDay(day)
    }

    @Synchronized
    private fun getOrCreateAgendaComponent(): AgendaSubComponent {
        if (agendaSubComponent == null) {
            agendaSubComponent = getOrCreateEventLandingComponent().agenda(AgendaModule())
        }
        return agendaSubComponent!!
    }

    /**
     * Resolved on every read, so each delegating method below reaches the child chosen by the
     * current agendaState.
     */
    @get:Synchronized
    private val activeAgendaFragment: BaseAgendaListFragment<*, *, *>?
        private get() = if ("MY_AGENDA" == agendaState) {
            myAgendaListFragment
        } else {
            agendaListFragment
        }

    override fun getPresenterView(): DayAgendaFragmentView {
        return this
    }

    @Synchronized
    override fun setCurrentDay(inputDay: Day, updateCalendar: Boolean) {
        Logger.debug(tag, "setCurrentDay() called with: inputDay = " + inputDay)
        // Equal days return early. The date strip moves only when updateCalendar is true, which
        // the interface defaults to false.
        if (inputDay != currentDay) {
            currentDay = inputDay
            val activeAgendaFragment = activeAgendaFragment
            activeAgendaFragment?.showDay(inputDay)
            if (updateCalendar) {
                setCalendarDay(inputDay)
            }
        }
    }

    override fun onPreInit() {
        super.onPreInit()
        // Must run before createPresenter, which returns the lateinit field and would throw
        // UninitializedPropertyAccessException if read earlier.
        getOrCreateAgendaComponent().inject(this)
    }

    /**
     * Until a child exists these readers fall back to empty lists, false for lane availability,
     * and true for the no-lane and select-all flags.
     */
    fun getSessions(): ArrayList<Session> {
        return activeAgendaFragment?.sessionsCopy ?: ArrayList()
    }

    fun getTracks(): ArrayList<Track> {
        return activeAgendaFragment?.getLaneList() ?: ArrayList()
    }

    fun isFilterApplied(): Boolean {
        return activeAgendaFragment?.isLaneAvailable() ?: false
    }

    fun isAgendaReady(): Boolean {
        return activeAgendaFragment?.isNoLaneActive ?: true
    }

    fun isAgendaSelected(): Boolean {
        return activeAgendaFragment?.isSelectAllActive ?: true
    }

    /**
     * Setters are silent no-ops while the active child is null.
     */
    fun setTrackFilter(trackList: ArrayList<Track>) {
        activeAgendaFragment?.updateLaneList(trackList)
    }

    fun setFilterVisible(visible: Boolean) {
        activeAgendaFragment?.isSelectAllActive = visible
    }

    /**
     * Both date strip methods use binding, so the view must already exist.
     */
    @Synchronized
    fun setCalendarDay(inputDay: Day) {
        binding.dateView.setSelectedDay(inputDay)
    }

    @Synchronized
    fun selectCalendarItem(calendarItem: CalendarItem) {
        binding.dateView.updateItemSelection(calendarItem)
    }

    fun showCalendarItems(calendarItemList: ArrayList<CalendarItem>, selectedPosition: Int) {
        binding.dateView
                .setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<CalendarItem> {
                    override fun onItemClicked2(item: CalendarItem) {
                        Logger.debug(tag, "onItemClicked() day called with: item = [$item]")
                        // A tap goes through updateDay, which updates this view at once and then
                        // notifies the presenter.
                        updateDay(item.day)
                    }
                })
                .setCalendarItems(calendarItemList)
                .showCalendar(timezone, selectedPosition)
    }

    override fun createPresenter(): DayAgendaFragmentPresenter {
        return presenterDayAgenda
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): FragmentAgendaDayBinding {
        return FragmentAgendaDayBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tells holders of the Builder's subject that the view and binding now exist.
        completableSubject?.onComplete()
    }

    fun setFilterEnabled(enabled: Boolean) {
        activeAgendaFragment?.isNoLaneActive = enabled
    }

    /**
     * The day is applied at once to any existing child, but the child rebuild is deferred: the
     * Completable does nothing until subscribed, and each subscription creates and adds a new
     * child.
     */
    fun applyFilter(eventId: Long, withMy: Boolean, selectedDay: Day, trackList: ArrayList<Track>,
                    updateFilterImageMethod: (Boolean, ArrayList<Track>) -> Unit): Completable {
        this.eventId = eventId
        setCurrentDay(selectedDay)
        return Completable.create { emitter: CompletableEmitter ->
            var noLaneActive = true
            var isLaneAvailable = false
            var isSelectAllActive = false
            if (FilterHelper.hasActiveLane(trackList)) {
                isLaneAvailable = true
                // Marks the selection for trackId; whether a track got selected is passed to the
                // callback along with the list.
                val isTrackSelected = FilterHelper.updateTrackSelection(trackList, trackId)
                isSelectAllActive = FilterHelper.isAllSelected(trackList)
                val filterHolder = FilterHelper.getFilterHolder(trackList, trackId, Track::class.java, 1)
                if (filterHolder != null) {
                    val track = filterHolder.lane
                    if (track != null) {
                        // If the matched track has isNotSelected false, noLaneActive stays true,
                        // and if it has isNotSelected true, noLaneActive becomes false. With no
                        // holder or no lane it stays true.
                        noLaneActive = !track.isNotSelected
                    }
                }
                updateFilterImageMethod.invoke(isTrackSelected, trackList)
            }
            // Both branches pass the same flags, list, component and timezone. Only the child type
            // and target field differ, and the other field keeps its old value.
            if ("MY_AGENDA" != agendaState) {
                agendaListFragment = AgendaListFragment.Builder()
                        .withEventId(eventId)
                        .setLaneAvailable(isLaneAvailable)
                        .setDay(selectedDay)
                        .setNoLaneActive(noLaneActive)
                        .setSelectAllActive(isSelectAllActive)
                        .setTrackList(trackList)
                        .setComponent(getOrCreateAgendaComponent())
                        .setComponentId(trackId)
                        .withTimezone(timezone)
                        .setSavedViewState(R.id.agenda_list_container)
                        .withInitialLoad(withMy)
                        .build2()
                addFragment(R.id.day_agenda_container, agendaListFragment)
            } else { // my agenda
                myAgendaListFragment = MyAgendaListFragment.Builder()
                        .withEventId(eventId)
                        .setDay(selectedDay)
                        .setLaneAvailable(isLaneAvailable)
                        .setNoLaneActive(noLaneActive)
                        .setSelectAllActive(isSelectAllActive)
                        .setTrackList(trackList)
                        .setComponent(getOrCreateAgendaComponent())
                        .setComponentId(trackId)
                        .withTimezone(timezone)
                        .setSavedViewState(R.id.agenda_list_container)
                        .withInitialLoad(withMy)
                        .build2()
                addFragment(R.id.day_agenda_container, myAgendaListFragment)
            }
            // Completion follows the add, so subscribers can rely on the active child being set.
            emitter.onComplete()
        }
    }

    /**
     * Collects settings that build2 writes straight into the created fragment's fields.
     */
    @StabilityInferred(parameters = 0)
    class Builder : BaseFragment.CoreBuilder<Builder, DayAgendaFragment>() {
        private var trackId: Long = -1
        private var timezone = ""
        private var agendaState = "AGENDA"
        private var agendaSubComponent: AgendaSubComponent? = null
        private var completableSubject: CompletableSubject? = null
        override fun getFragmentClass(): Class<DayAgendaFragment> {
            return DayAgendaFragment::class.java
        }

        fun withTrackId(trackId: Long): Builder {
            this.trackId = trackId
            return this
        }

        fun withAgendaSubComponent(agendaSubComponent: AgendaSubComponent): Builder {
            this.agendaSubComponent = agendaSubComponent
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

        fun withCompletableSubject(completableSubject: CompletableSubject): Builder {
            this.completableSubject = completableSubject
            return this
        }

        override fun build2(): DayAgendaFragment {
            // Every fragment built here stays out of the back stack and retains state, whatever
            // the caller set earlier.
            setKeepInBackStack(false)
            setRetainState(true)
            val instance = super.build2()!!
            instance.agendaSubComponent = agendaSubComponent
            instance.timezone = timezone
            instance.trackId = trackId
            instance.agendaState = agendaState
            instance.completableSubject = completableSubject
            return instance
        }
    }
}
