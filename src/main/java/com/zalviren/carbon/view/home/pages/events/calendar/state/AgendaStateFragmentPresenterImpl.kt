/*
 * Builds the day strip of an agenda calendar for one component and keeps it in step with event-bus
 * updates. initAgenda detaches the component from Realm, loads its track sessions plus all
 * meetings, and sorts them by start time. It then turns them into day items padded toward a week,
 * marks days that have agenda entries, picks a preselected day and passes everything to the view.
 * For the MY_AGENDA state, session updates are delayed and turned into a single selected day item.
 * The Realm instance is opened in attachView and closed in detachView, and session work lives in a
 * local composite of disposables that exists only between those two calls.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.state

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.event.UpdateCalendarCurrentDayEvent
import com.zalviren.carbon.model.event.UpdateCalendarViewStateEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.model.Day
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

/**
 * Uses two disposal scopes: the calendar build is added straight to the base presenter's
 * disposables, while session updates go into the local composite held in disposables.
 */
@StabilityInferred(parameters = 0)
class AgendaStateFragmentPresenterImpl(
    private val eventInteractor: EventInteractor
) : BaseFragmentPresenterImpl<AgendaStateFragmentView>(), AgendaStateFragmentPresenter {

    /**
     * A nested composite added to the base presenter's disposables; it is null after detachView,
     * so addLocalDisposable and clearDisposables then do nothing.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * The Realm used by every query in this presenter; detachView closes it.
     */
    private var realm = Realm.getDefaultInstance()
    /**
     * -1 means no session update has been handled yet.
     */
    private var selectedSessionId: Long = -1

    override fun attachView(agendaStateFragmentView: AgendaStateFragmentView,
                    rxManager: CompositeDisposable) {
        // A new default instance is taken on each attach, since detachView closes the current one.
        realm = Realm.getDefaultInstance()
        super.attachView(agendaStateFragmentView, rxManager)
        // Creates the local composite that handleUpdateSessionEvent adds its work to.
        resetDisposables()
    }

    override fun detachView(isFinishing: Boolean) {
        RealmInteractorImpl.closeRealmInstance2(realm)
        clearDisposables()
        // Until the next attachView, session work is no longer kept.
        disposables = null
        super.detachView(isFinishing)
    }

    override fun initAgenda(agendaState: String, compId: Long, timezone: String) {
        // When detachComponent returns null, no calendar is computed and the view shows the E3
        // error string instead.
        val detachedComponent = ComponentHelper.detachComponent(realm, compId)
        if (detachedComponent != null) {
            // The Completable completes when the one returned by showCalendar does; it goes to the
            // base disposables, so session resets do not cancel it.
            val disposable = calculateCalendar(agendaState, detachedComponent, timezone)
                .subscribeWith(WorkerDisposableCompletableObserver(view, true))
            addDisposable(disposable)
        } else {
            view.showErrorState(ResourceHelper.getString(R.string.E3))
        }
    }

    /**
     * Update Calendar
     *
     * @param updateCalendarCurrentDayEvent
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateCalendarCurrentDayEvent(updateCalendarCurrentDayEvent: UpdateCalendarCurrentDayEvent) {
        Logger.debug(tag, "handleUpdateCalendarCurrentDayEvent() called with: updateCalendarCurrentDayEvent = $updateCalendarCurrentDayEvent")
        // Forwards the posted day to the view unchanged; the method is synchronized with the other
        // handlers, so posts from several threads reach the view one at a time.
        view.setCurrentDay(updateCalendarCurrentDayEvent.currentDay)
    }

    /**
     * Handle calendar view state
     * @param updateCalendarViewStateEvent
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateCalendarViewState(updateCalendarViewStateEvent: UpdateCalendarViewStateEvent) {
        Logger.debug(tag, "handleUpdateCalendarViewState() called with: updateCalendarViewStateEvent = $updateCalendarViewStateEvent")
        view.setViewState(updateCalendarViewStateEvent.viewState, updateCalendarViewStateEvent.isUserClick)
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        Logger.debug(tag, "handleUpdateSessionEvent() called with: updateSessionEvent = [$updateSessionEvent]")

        val agendaState = view.getAgendaState()
        // Session updates are ignored in every other agenda state.
        if ("MY_AGENDA" == agendaState) {
            val session = updateSessionEvent.`object`
            if (session != null) {
                val sessionId = session.id

                // reset disposables if session is changed
                if (sessionId != selectedSessionId) {
                    selectedSessionId = sessionId
                    // A changed session gets a fresh local composite, and later work is added to
                    // that one.
                    resetDisposables()

                } else {
                    clearDisposables() // clear current operations
                }

                // Waits 750 ms on the io scheduler first; a repeat update for the same session
                // clears the pending timer above, so only the last update in a burst reaches the
                // view.
                val disposable = Completable.timer(750, TimeUnit.MILLISECONDS, Schedulers.io())
                    .andThen(Single.just(session))
                    .flatMap { stepSession ->
                        val calendarItemList = ArrayList<CalendarItem>()

                        // startTime is in seconds and is read in the view's timezone; the item's
                        // Day is set to the start of that day.
                        val updatedAt = DateHelper.secondsToDateTimeInZone(stepSession.startTime.toLong(), view.getTimezone())
                        val day = Day(updatedAt)

                        val calendarItem = CalendarItem(Day(day.startOfDay))
                        // Marks the item active when CalendarHelper.hasEvents reports entries for
                        // that day, component and agenda state.
                        calendarItem.isSelectionActive = CalendarHelper.hasEvents(day, stepSession.componentId, agendaState)
                        calendarItemList.add(calendarItem)

                        Single.just(calendarItemList)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object: FrameSingleObserver<List<CalendarItem>>() {
                        override fun onSuccess(calendarItemList: List<CalendarItem>) {
                            super.onSuccess(calendarItemList)
                            if (ListUtils.isNotEmpty(calendarItemList)) {
                                // The list built above holds exactly one item, which is shown on
                                // the main thread.
                                view.showSelectedItem(calendarItemList[0])
                            }
                        }
                    })

                // Added to the local composite so the next update for this session can cancel it
                // while it is still waiting.
                addLocalDisposable(disposable)
            }
        }
    }

    @Synchronized
    override fun onPageSelected(viewState: Int) {
        // Posts to the shared event bus instead of calling the view; any subscriber receives it,
        // including handleUpdateCalendarViewState if this presenter is registered.
        BasePresenterImpl.eventBus.post(UpdateCalendarViewStateEvent(viewState))
    }

    private fun calculateCalendar(agendaState: String, component: Component, timezone: String): Completable {
        // Sessions are copied out of Realm into a list that the next steps append to and sort in
        // place.
        return eventInteractor.getTrackSessions(realm, component.id)
            .flatMap { sessions -> Single.just(RealmInteractorImpl.copyListFromRealm(realm, sessions)) }
            .flatMap { sessions ->
                sessions.addAll(MeetingHelper.loadAllSessions())
                // From here on the list mixes track sessions and meetings.
                Single.just(sessions)
            }
            .flatMap { sessions ->
                sessions.sortWith { s1, s2 ->
                    Integer.compare(s1.startTime, s2.startTime)
                }
                // Sorted ascending by startTime, so the first and last entries give the earliest
                // and latest start.
                Single.just(sessions)
            }
            // calendarItemList
            .flatMap { sessions ->
                val calendarItemList = ArrayList<CalendarItem>()
                if (ListUtils.isNotEmpty(sessions)) {
                    val firstSession = sessions[0]
                    val lastSession = sessions[sessions.size - 1]
                    // An empty session list leaves the item list empty, which sends the next step
                    // into its fallback branch.
                    calendarItemList.addAll(buildCalendarItemsFor(firstSession.startTime.toLong(), lastSession.startTime.toLong(), timezone))
                }
                Single.just(calendarItemList)
            }
            // preselection
            .flatMapCompletable { calendarItemList ->
                val now = CalendarHelper.today(timezone)
                val today = CalendarHelper.toLocalDate(now)
                // -1 means no day chosen yet; once foundIndex is true, because today has agenda
                // entries, nearer days no longer replace it.
                var selectedIndex = -1
                var foundIndex = false
                // the preselected item is only forced active when the list was not built from sessions
                val forceSelection: Boolean

                if (ListUtils.isNotEmpty(calendarItemList)) {
                    var minDaysBetween = 0

                    val size = calendarItemList.size
                    for (i in 0 until size) {
                        val calendarItem = calendarItemList[i]
                        val dayJoda = calendarItem.day

                        val isToday = CalendarHelper.toLocalDate(dayJoda).isEqual(today)
                        // Activity uses the fragment's agendaState, but the selection test below
                        // always uses AGENDA, so in MY_AGENDA a day can be preselected without
                        // being active.
                        val hasAgendaItem = CalendarHelper.hasSessionsOrMeetings(realm, dayJoda, component.id, agendaState)
                        // apply selection
                        calendarItem.isSelectionActive = isToday || hasAgendaItem

                        // select correct agenda day
                        if (CalendarHelper.hasSessionsOrMeetings(realm, dayJoda, component.id, "AGENDA")) {
                            val isNotSet = selectedIndex == -1
                            if (isToday) {
                                selectedIndex = i
                                foundIndex = true

                            } else if (!foundIndex) {
                                val daysBetween = DateHelper.daysBetweenDays(now, dayJoda)
                                // select the day if not set or there is a day that is closer to today
                                if (isNotSet || daysBetween <= minDaysBetween) {
                                    minDaysBetween = daysBetween
                                    selectedIndex = i
                                }
                            }
                        }
                    }
                    // Only the loop above sets active flags for session-based lists.
                    forceSelection = false
                } else {
                    // Fallback: the days come from the event location, or a fixed week around
                    // today when there is none.
                    val calendarStart = now.startOfDay
                    // get event details
                    val event = component.getEvent(realm)
                    if (event != null) {
                        val eventLocation = event.eventLocation
                        if (eventLocation != null) {
                            // Converted to seconds, which is the unit buildCalendarItemsFor
                            // expects; it stands in for a missing start or end.
                            val eventStart = calendarStart.millis / 1000

                            // create items for event days
                            val start = eventLocation.startTime ?: eventStart
                            val end = eventLocation.endTime ?: eventStart
                            calendarItemList.addAll(buildCalendarItemsFor(start, end, timezone))
                        }
                    }
                    // set default
                    if (!ListUtils.isNotEmpty(calendarItemList)) {
                        // Offset 0 with size 7 from three days back gives today-3 through today+3,
                        // so index 3 is today.
                        selectedIndex = 3
                        calendarItemList.addAll(createDayItemsFor(calendarStart.minusDays(selectedIndex), 0, 7))
                    }
                    // The preselected day is marked active even when it has no agenda entries.
                    forceSelection = true
                }

                // default to today if there is no preselection
                var selectedDay = CalendarHelper.today(timezone)

                if (selectedIndex == -1) {
                    // indexOfSelectedDay looks up now in the list; the bounds check below also
                    // covers a -1 or out-of-range result.
                    selectedIndex = CalendarHelper.indexOfSelectedDay(calendarItemList, now)
                }

                if (selectedIndex > -1 && calendarItemList.size > selectedIndex) {
                    val selectedItem = calendarItemList[selectedIndex]
                    if (forceSelection) {
                        selectedItem.isSelectionActive = true
                    }
                    selectedDay = selectedItem.day
                }

                // The Completable from showCalendar becomes the result of flatMapCompletable, so
                // the observer in initAgenda finishes when it does.
                view.showCalendar(calendarItemList, selectedIndex, selectedDay, component.eventId, component.isSessionReminderEnabled)
            }
    }

    /**
     * Build calendar items for range
     *
     * @param start The start time
     * @param end   The end time
     */
    private fun buildCalendarItemsFor(start: Long, end: Long, timezone: String): ArrayList<CalendarItem> {
        // item list
        val calendarItemList = ArrayList<CalendarItem>()
        // get dates based on server time
        val cal = DateHelper.secondsToDateTimeInZone(ChatHelper.getServerTimeSeconds(), timezone)
        // The range is widened to include the server's current time: the lower bound is the
        // earlier of now and start, and the upper bound is the later of now and end.
        val startCal = DateHelper.secondsToDateTimeInZone(start, timezone)
        val endCal = DateHelper.secondsToDateTimeInZone(end, timezone)

        var calLower = startCal
        if (cal.isBefore(startCal)) {
            calLower = cal
        }
        var calUpper = cal
        if (!calUpper.isAfter(endCal)) {
            calUpper = endCal
        }
        // calculate range
        val daysBetween = DateHelper.daysBetween(calLower, calUpper) + 1

        // fill the calendar with extra days
        var initialFit = 7 - daysBetween
        // Example: one day in range gives initialFit 6/2 = 3 and offset -3; after the
        // pre-decrement below, createDayItemsFor runs from -4 to 4, which is 9 days centred on the
        // lower bound.
        var initialOffset: Int
        if (initialFit > 0) {
            initialFit /= 2
            initialOffset = initialFit * -1
        } else {
            initialFit = 0
            initialOffset = 0
        }

        // Example: a 7-day range gives fit 0 and offset -1, size 8, so days lower-1 through
        // lower+7, which is one padding day on each side.
        calendarItemList.addAll(createDayItemsFor(calLower, --initialOffset, initialFit + daysBetween + 1))

        return calendarItemList
    }

    /**
     * size is an exclusive end index, not a count: days run from cal+offset to cal+size-1, each at
     * the start of its day, and the list is empty when offset is not below size.
     */
    private fun createDayItemsFor(cal: DateTime, offset: Int, size: Int): List<CalendarItem> {
        val calendarItemList = ArrayList<CalendarItem>()
        for (i in offset until size) {
            val calendarItem = CalendarItem(Day(cal.plusDays(i).withTimeAtStartOfDay()))
            calendarItemList.add(calendarItem)
        }
        return calendarItemList
    }

    /**
     * Disposables sync
     **/
    @Synchronized
    private fun resetDisposables() {
        // Added through addDisposable so that disposal in the base presenter also cancels this
        // composite.
        val newDisposables = CompositeDisposable()
        disposables = newDisposables
        addDisposable(newDisposables)
    }

    @Synchronized
    private fun clearDisposables() {
        // clear disposes the work it holds but leaves the composite open for new adds; it does
        // nothing when disposables is null.
        disposables?.clear()
    }

    @Synchronized
    private fun addLocalDisposable(disposables: Disposable) {
        // The parameter shadows the field, hence this.disposables.
        this.disposables?.add(disposables)
    }
}
