/*
 * Displays a range of calendar months with the session days marked, and lets the user pick a day
 * or step between months with two arrows. Builder copies the Dagger sub-component, timezone,
 * component id, agenda state and a CompletableSubject onto the new instance. onPreInit injects the
 * presenter, and onViewCreated completes the subject to signal that the view exists. The presenter
 * then calls showMonths, which stores the month range, fills sessionDays, installs the day, header
 * and footer binders and the scroll listener, and scrolls to the selected month. The last month of
 * the range is treated as a trailing month: it gets no header or footer, its days ignore clicks,
 * and the next arrow never steps onto it.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.month

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentAgendaMonthBinding
import com.zalviren.carbon.databinding.LayoutCalendarDatePickerBinding
import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.time.LocalDate
import java.time.YearMonth
import java.util.ArrayList
import java.util.HashSet
import javax.inject.Inject

/**
 * Shows the agenda on a month calendar, marking the days that have sessions.
 */
class MonthAgendaFragment :
    BaseFragment<FragmentAgendaMonthBinding, MonthAgendaFragmentView, MonthAgendaFragmentPresenter>(),
    MonthAgendaFragmentView {

    /**
     * Assigned in inflateBinding, so it must not be read before the binding is inflated.
     */
    private lateinit var calendarView: CalendarView

    private lateinit var layoutCalendarDatePicker: LayoutCalendarDatePickerBinding

    /**
     * Null until showMonths runs; while either bound is null, isMonthRangeValid is false and arrow
     * visibility is left unchanged.
     */
    private var startMonth: YearMonth? = null

    private var endMonth: YearMonth? = null

    /**
     * Completed in onViewCreated, so whoever passed it through the Builder learns that the view
     * has been created.
     */
    private var completableSubject: CompletableSubject? = null

    @Inject
    lateinit var presenterMonthAgenda: MonthAgendaFragmentPresenter

    @Inject
    lateinit var telemetryListener: CarbonTelemetryListener

    private var eventLandingComponent: EventLandingSubComponent? = null
    private var agendaComponent: AgendaSubComponent? = null

    /**
     * Stays -1 until the Builder sets it; it is passed to telemetry and to the event check for
     * each day.
     */
    private var componentId: Long = -1

    private var timezone: String = ""

    private var selectedDate: LocalDate? = null

    /**
     * Also returned as the component name and passed to CalendarHelper.hasEvents.
     */
    private var agendaState: String = "AGENDA"

    private val monthFormatter = CalendarHelper.getMonthYearFormatter()

    /**
     * This is the same set instance for the fragment's whole lifetime. replaceSessionDays and
     * toggleCalendarItemSelection change it in place, and the day click handler reads it.
     */
    private val sessionDays = hashSetOf<LocalDate>()

    private fun showNextMonth(inputMonth: YearMonth) {
        // Steps from the first visible month, not from the selected day, and does nothing if no
        // month is visible yet.
        calendarView.findFirstVisibleMonth()?.apply {
            val nextMonth = yearMonth.plusMonths(1)
            // inputMonth is the range's end month, so the arrow never scrolls onto the trailing
            // month. For example, with end June and May visible, the next month equals the end and
            // the step is skipped.
            if (nextMonth != inputMonth) {
                setCurrentMonth(nextMonth)
            }
        }
    }

    private fun showPreviousMonth() {
        calendarView.findFirstVisibleMonth()?.apply {
            val nextMonth = yearMonth.minusMonths(1)
            setCurrentMonth(nextMonth)
        }
    }

    @Synchronized
    private fun onDaySelected(date: LocalDate) {
        // The highlight is updated locally first, so the cell redraws without waiting for the
        // presenter.
        setCurrentDay(date)
        presenter.selectDate(date)
    }

    @Synchronized
    private fun getAgendaComponent(): AgendaSubComponent {
        // Created lazily from the event landing component, unless the Builder already supplied
        // one.
        if (null == agendaComponent) {
            agendaComponent = getEventLandingComponent().agenda(AgendaModule())
        }
        return agendaComponent!!
    }

    @Synchronized
    private fun getEventLandingComponent(): EventLandingSubComponent {
        if (eventLandingComponent == null) {
            eventLandingComponent = EventLandingFragment.getComponent()
        }
        return eventLandingComponent!!
    }

    fun sendCalendarItems(calendarItemList: ArrayList<CalendarItem>, page: Int) {
        presenter.updateCalendarItems(calendarItemList, page)
    }

    @Synchronized
    private fun updateArrowVisibility(month: YearMonth) {
        // Skips the update when the range is not set yet or has only one navigable month.
        if (isMonthRangeValid(startMonth, endMonth)) {
            val visibleStartMonth = startMonth ?: month
            // endMonth is the trailing month, so the arrows can reach at most the month before it.
            // Example: with start March, end June and May visible, the left arrow is shown because
            // March is before May, and the right arrow is hidden because May is not after May.
            val visibleEndMonth = endMonth?.minusMonths(1) ?: month
            ViewUtils.setViewVisible(layoutCalendarDatePicker.imageView1, visibleStartMonth.isBefore(month))
            ViewUtils.setViewVisible(layoutCalendarDatePicker.imageView2, visibleEndMonth.isAfter(month))
        }
    }

    @Synchronized
    private fun setDatePickerText(month: YearMonth) {
        // Errors while formatting or updating views are only logged, so a failure inside the
        // scroll callback does not propagate.
        try {
            layoutCalendarDatePicker.textView.text = monthFormatter.format(month)
            updateArrowVisibility(month)
        } catch (e: Exception) {
            Logger.errorWithThrowable(tag, "setDatePickerText: ", e)
        }
    }

    override fun showMonths(
        inputSelectedDay: LocalDate,
        selectedMonth: YearMonth,
        startMonth: YearMonth,
        endMonth: YearMonth,
        inputMapSessionDays: HashSet<LocalDate>
    ) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        replaceSessionDays(inputMapSessionDays)
        val today = CalendarHelper.todayLocalDate(timezone)
        val weekdays = CalendarHelper.getDaysOfWeek()
        CalendarHelper.setupLegend(binding.legend.root, weekdays)
        setupCalendar(endMonth, today)
        setupHeaderBinder(endMonth)
        setupFooterBinder(endMonth)

        calendarView.setMonthScrollListener { setDatePickerText(it.yearMonth) }
        // The first day of the week comes from the first entry of the weekday list that also
        // drives the legend.
        calendarView.setup(startMonth, endMonth, weekdays.first())
        // setCurrentDay smooth scrolls to the day; the scrollToMonth call after it then jumps to
        // selectedMonth.
        setCurrentDay(inputSelectedDay)
        calendarView.scrollToMonth(selectedMonth)
        setupArrowClicks(startMonth, endMonth)
    }

    private fun setupFooterBinder(endMonth: YearMonth) {
        calendarView.setMonthFooterBinder(object : MonthHeaderFooterBinder<MonthViewFooterContainer> {
            override fun create(view: View): MonthViewFooterContainer {
                return MonthViewFooterContainer(view)
            }

            override fun bind(container: MonthViewFooterContainer, month: CalendarMonth) {
                // The footer is hidden only on the trailing end month.
                ViewUtils.setViewVisible(container.footerView, month.yearMonth != endMonth)
            }
        })
    }

    private fun setupHeaderBinder(endMonth: YearMonth) {
        val formatter = CalendarHelper.getMonthFormatter()
        calendarView.setMonthHeaderBinder(object : MonthHeaderFooterBinder<MonthViewHeaderContainer> {

            override fun create(view: View): MonthViewHeaderContainer =
                MonthViewHeaderContainer(view)

            override fun bind(
                container: MonthViewHeaderContainer,
                month: CalendarMonth
            ) {
                // The header is hidden on the end month. Its title uses the month formatter, while
                // the date picker text uses the month and year formatter.
                ViewUtils.setViewVisible(container.headerView, month.yearMonth != endMonth)
                val monthText = formatter.format(month.yearMonth)
                container.titleView.text = monthText
            }
        })
    }

    private fun setupCalendar(endMonth: YearMonth, today: LocalDate) {
        CalendarHelper.setupCalendar(
            calendarView = binding.calendar,
            mapSessionDays = sessionDays,
            month = endMonth,
            dateSetter = object : OnAsyncSetter<CalendarDay> {
                override fun onValue(day: CalendarDay) {
                    super.onValue(day)
                    // only days with sessions outside the end month react to a click
                    if (day.date.yearMonth != endMonth && sessionDays.contains(day.date)) {
                        // The count is tracked with the component id before the selection is
                        // applied.
                        telemetryListener.trackCount(componentId, 0)
                        onDaySelected(day.date)
                    }
                }
            },
            today = object : OnAsyncGetter<LocalDate, Void?> {
                override fun getDefaultValue(): LocalDate = today
            },
            newDateValidator = object : OnAsyncGetter<Boolean, LocalDate> {
                override fun validate(input: LocalDate): Boolean {
                    // Each date is converted to a day in the fragment's timezone, then the helper
                    // is asked whether this component has events in the current agenda state.
                    val day = CalendarHelper.toDay(input, timezone)
                    return CalendarHelper.hasEvents(day, componentId, agendaState)
                }
            }
        )
    }

    @Synchronized
    private fun setupArrowClicks(startMonth: YearMonth, endMonth: YearMonth) {
        // The arrows are wired with whether the range is valid. The next arrow stops before
        // endMonth, while the previous arrow steps back from the first visible month.
        CalendarHelper.setupArrows(
            layoutCalendarDatePicker.imageView1,
            layoutCalendarDatePicker.imageView2,
            isMonthRangeValid(startMonth, endMonth),
            { showPreviousMonth() },
            { showNextMonth(endMonth) }
        )
    }

    private fun isMonthRangeValid(
        startMonth: YearMonth?,
        endMonth: YearMonth?
    ) = synchronized(this@MonthAgendaFragment) {
        return@synchronized if (startMonth != null && endMonth != null) {
            // False when the range holds only one navigable month, for example start March and end
            // April, since April minus one is March. True for start March and end June.
            startMonth != endMonth.minusMonths(1)
        } else {
            false
        }
    }

    @Synchronized
    private fun replaceSessionDays(mapSessionDays: HashSet<LocalDate>) {
        // The set is cleared and refilled in place rather than replaced, so the click handler and
        // the toggle keep working on the same object.
        sessionDays.clear()
        sessionDays.addAll(mapSessionDays)
    }

    @Synchronized
    override fun setCurrentMonth(inputMonth: YearMonth) {
        calendarView.smoothScrollToMonth(inputMonth)
    }

    @Synchronized
    fun toggleCalendarItemSelection(calendarItem: CalendarItem) {
        val day = calendarItem.day
        val localDate = CalendarHelper.toLocalDate(day)
        // add and remove return true only when the set actually changed, so adding a day already
        // present or removing a missing one triggers no redraw.
        val doContain =
            if (calendarItem.isSelectionActive()) sessionDays.add(localDate) else sessionDays.remove(
                localDate
            )
        if (doContain) {
            calendarView.notifyDateChanged(localDate)
        }
    }

    override fun onPreInit() {
        super.onPreInit()
        // createPresenter returns the injected presenter, so injection has to run before it is
        // called.
        getAgendaComponent().inject(this)
    }

    override fun getTimeZone(): String = timezone

    override fun createPresenter(): MonthAgendaFragmentPresenter {
        return presenterMonthAgenda
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToRoot: Boolean
    ): FragmentAgendaMonthBinding {
        val inflate = FragmentAgendaMonthBinding.inflate(inflater, container, attachToRoot)
        calendarView = inflate.calendar
        layoutCalendarDatePicker = inflate.datePicker
        return inflate
    }

    override fun getPresenterView(): MonthAgendaFragmentView = this

    override fun getComponentName(): String = agendaState

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the Builder received no subject, in which case nothing is signalled.
        completableSubject?.onComplete()
    }

    override fun getComponentId() = componentId

    @Synchronized
    override fun setCurrentDay(inputSelectedDay: LocalDate, animate: Boolean) {
        // Selecting the same day again is ignored, so no redraw or scroll happens.
        if (selectedDate == inputSelectedDay) {
            return
        }
        val oldDate = selectedDate
        selectedDate = inputSelectedDay
        // Both the new and the previous date are redrawn, so the highlight moves instead of
        // appearing twice.
        calendarView.notifyDateChanged(inputSelectedDay)
        if (oldDate != null) {
            calendarView.notifyDateChanged(oldDate)
        }
        calendarView.smoothScrollToDate(inputSelectedDay)
    }

    /**
     * Holds the header views looked up by id: headerView is shown or hidden, and titleView shows
     * the month name.
     */
    class MonthViewHeaderContainer(view: View) : ViewContainer(view) {
        val headerView = view.findViewById<View>(R.id.H1)
        val titleView = view.findViewById<TextView>(R.id.L2)
    }

    class MonthViewFooterContainer(view: View) : ViewContainer(view) {
        val footerView = view.findViewById<View>(R.id.F1)
    }

    /**
     * Creates the fragment, then copies its settings onto the instance after creation.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, MonthAgendaFragment>() {

        private var agendaComponent: AgendaSubComponent? = null

        private var completableSubject: CompletableSubject? = null
        private var componentId: Long = -1
        private var timezone: String = ""

        private var agendaState: String = "AGENDA"

        fun withAgendaComponent(agendaSubComponent: AgendaSubComponent): Builder {
            this.agendaComponent = agendaSubComponent
            return this
        }

        fun withTimezone(timezone: String): Builder {
            this.timezone = timezone
            return this
        }

        fun withComponentId(componentId: Long): Builder {
            this.componentId = componentId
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

        override fun getFragmentClass(): Class<MonthAgendaFragment> {
            return MonthAgendaFragment::class.java
        }

        override fun build2(): MonthAgendaFragment {
            // The back stack and retain flags are set before super.build2 creates the instance.
            setKeepInBackStack(false)
            setRetainState(true)
            val instance = super.build2()!!
            // A supplied agendaComponent lets getAgendaComponent skip the event landing lookup.
            // Settings never given to the Builder keep its defaults, such as -1 and "AGENDA".
            instance.agendaComponent = agendaComponent
            instance.timezone = timezone
            instance.componentId = componentId
            instance.agendaState = agendaState
            instance.completableSubject = completableSubject
            return instance
        }
    }
}
