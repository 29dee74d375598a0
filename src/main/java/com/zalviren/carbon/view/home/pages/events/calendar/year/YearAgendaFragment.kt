/*
 * Shows whole years of months in a three-column grid, with a year header and previous/next arrows
 * kept in step with the scroll position. The presenter turns calendar items into a month list, a
 * selected day and a set of selected dates, then calls showCalendar. showCalendar fills
 * selectedDates, hands the data to the adapter, sets the items, scrolls to the selected month and
 * wires the arrows. A scroll coming to rest, an arrow tap, setCurrentMonth and setCurrentDay all
 * end in updateDatePicker, which rewrites the year label and arrow visibility. Month taps go back
 * out through the presenter, and injection in onPreInit uses the Builder's subcomponent or builds
 * one from the event landing component.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentAgendaYearBinding
import com.zalviren.carbon.databinding.LayoutCalendarDatePickerBinding
import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.calendar.year.adapter.YearAgendaAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.kizitonwose.calendarview.utils.yearMonth
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.time.LocalDate
import java.time.YearMonth
import java.util.ArrayList
import java.util.HashSet
import javax.inject.Inject

/**
 * Year Calendar
 */
class YearAgendaFragment
   : BaseListFragment<FragmentAgendaYearBinding, YearMonth, RecyclerView, YearAgendaAdapter, YearAgendaFragmentView, YearAgendaFragmentPresenter>(),
    YearAgendaFragmentView {
	
	// Used only when a month is tapped, counting one per tap against componentId.
	@Inject
	lateinit var telemetryListener: CarbonTelemetryListener
	
	// Set by the Builder when one is supplied; otherwise agendaComponent creates it on first use.
	private var agendaSubComponent: AgendaSubComponent? = null
	private var eventLandingSubComponent: EventLandingSubComponent? = null
	private val yearFormatter = CalendarHelper.getYearFormatter()
	private lateinit var layoutCalendarDatePicker: LayoutCalendarDatePickerBinding
	
	// showCalendar replaces its contents wholesale, while updateSelection adds or removes one date
	// at a time.
	private val selectedDates = HashSet<LocalDate>()
	// The last day applied by setCurrentDay, so that a repeated call for the same day does
	// nothing.
	private var selectedDay: LocalDate? = null
	
	// Set only through the Builder; it is passed to the adapter and used to work out today's date
	// in showCalendar.
	private var timezone = ""
	// Stays -1 unless the Builder sets it; the presenter reads it through the view interface to
	// find the range bounds.
	override var componentId: Long = -1
		private set
	override var agendaState: String = "AGENDA"
		private set
	
	// Null unless the Builder was given one; it is completed in onViewCreated.
	private var readySubject: CompletableSubject? = null
	
	// The header changes only once a scroll comes to rest, not on every frame of a fling; if no
	// month is fully visible, nothing changes.
	private val yearScrollListener = object : RecyclerView.OnScrollListener() {
		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			super.onScrollStateChanged(recyclerView, newState)
			if (RecyclerView.SCROLL_STATE_IDLE == newState) {
				findFirstVisibleMonth(recyclerView)?.let { updateDatePicker(it) }
			}
		}
	}
	
	// The presenter posts the month on the event bus rather than changing this view directly.
	@Synchronized
	private fun notifyMonthSelected(month: YearMonth) {
		presenter.updateCurrentMonth(month)
	}
	
	@Inject
	lateinit var presenterYearAgenda: YearAgendaFragmentPresenter
	
	override fun createPresenter(): YearAgendaFragmentPresenter {
		return presenterYearAgenda
	}
	
	override fun onPreInit() {
		super.onPreInit()
		// This fills presenterYearAgenda, which createPresenter returns, so it must run before the
		// presenter is created.
		agendaComponent().inject(this)
	}
	
	@Synchronized
	private fun agendaComponent(): AgendaSubComponent {
		if (agendaSubComponent == null) {
			agendaSubComponent =
				eventLandingComponent().agenda(AgendaModule())
		}
		return agendaSubComponent!!
	}
	
	@Synchronized
	private fun eventLandingComponent(): EventLandingSubComponent {
		if (eventLandingSubComponent == null) {
			// Reached only when no AgendaSubComponent came from the Builder.
			eventLandingSubComponent = EventLandingFragment.getComponent()
		}
		return eventLandingSubComponent!!
	}
	
	override fun inflateBinding(
		inflater: LayoutInflater,
		container: ViewGroup,
		attachToRoot: Boolean
	): FragmentAgendaYearBinding {
		// The header methods read layoutCalendarDatePicker, so it must be assigned here before any
		// of them run.
		return FragmentAgendaYearBinding.inflate(inflater, container, attachToRoot)
			.also { layoutCalendarDatePicker = it.calendarDatePicker }
	}
	
	override fun getOrientation() = LinearLayoutManager.VERTICAL
	
	override fun getPresenterView(): YearAgendaFragmentView {
		return this
	}
	
	override fun createLayoutManager(): RecyclerView.LayoutManager {
		// With three columns, a twelve-month year fills four rows.
		return GridLayoutManager(baseActivity2, 3, orientation, false)
	}
	
	override fun createAdapter(): YearAgendaAdapter {
		// componentId, timezone and agendaState are read at this moment, so the Builder must have
		// set them before the adapter is created.
		return YearAgendaAdapter(componentId, timezone, agendaState,
			object : BaseRecyclerAdapter.ItemClickListener<YearMonth> {
				override fun onItemClicked2(item: YearMonth) {
					super.onItemClicked2(item)
					telemetryListener.trackCount(componentId, 1)
					notifyMonthSelected(item)
				}
			}
		)
	}
	
	override fun createRecycler(): RecyclerView {
		return binding.list.apply {
			addItemDecoration(
				DividerItemDecoration(
					baseActivity2,
					DividerItemDecoration.HORIZONTAL
				)
			)
			// A cache of 24 views keeps two full years of months bound while they are off-screen.
			this.setItemViewCacheSize(24)
			// Removing the listener first means it is never registered twice if this recycler is
			// set up again.
			removeOnScrollListener(yearScrollListener)
			addOnScrollListener(yearScrollListener)
			// Snaps rows to the top edge, which lines up a full row for findFirstVisibleMonth once
			// the scroll stops.
			GravitySnapHelper(Gravity.TOP).attachToRecyclerView(this)
		}
	}
	
	// index picks the item whose day becomes the selected day; the presenter ignores an empty list
	// or an index that is out of range.
	fun loadCalendar(calendarItemList: ArrayList<CalendarItem>, index: Int) {
		presenter.updateCalendar(calendarItemList, index)
	}
	
	@Synchronized
	fun setCurrentMonth(inputYearMonth: YearMonth) {
		// The header is updated here as well as from the idle-scroll listener.
		adapter.scrollToMonth(inputYearMonth)
		updateDatePicker(inputYearMonth)
	}
	
	@Synchronized
	fun setCurrentDate(inputLocalDate: LocalDate) {
		setCurrentMonth(inputLocalDate.yearMonth)
	}
	
	@Synchronized
	fun updateSelection(calendarItem: CalendarItem) {
		var shouldUpdate: Boolean
		val date = CalendarHelper.toLocalDate(calendarItem.day)
		
		// add and remove return whether the set changed, so re-activating a date already in the
		// set, or clearing one that is absent, leaves the adapter untouched.
		if (calendarItem.isSelectionActive) {
			shouldUpdate = selectedDates.add(date)
		} else {
			shouldUpdate = selectedDates.remove(date)
		}
		
		if (shouldUpdate) {
			// The full set goes to the adapter, together with the month of the date that changed.
			adapter.setSessionDays(selectedDates, date.yearMonth)
		}
	}
	
	@Synchronized
	override fun setCurrentDay(inputLocalDate: LocalDate, scroll: Boolean) {
		// Repeating the current day skips both the adapter and the header.
		if (inputLocalDate != selectedDay) {
			selectedDay = inputLocalDate
			adapter.setSelectedDay(inputLocalDate, scroll)
			updateDatePicker(inputLocalDate.yearMonth)
		}
	}
	
	// Jumps to January of the year before the first fully visible month, unless that year falls
	// before the list's first year. For example, with the list starting in 2023, March 2024 goes
	// to January 2023, while any month of 2023 does nothing.
	private fun goToPreviousYear(
		recycler: RecyclerView,
		yearMonthList: ArrayList<YearMonth>,
		view: View?
	) {
		findFirstVisibleMonth(recycler)?.let { yearMonth ->
			val firstYearMonth = yearMonthList[0]
			val newYearMonth = YearMonth.of(yearMonth.minusYears(1).year, 1)
			if (newYearMonth.year >= firstYearMonth.year) {
				setCurrentMonth(newYearMonth)
			}
		}
	}
	
	// Jumps to January of the year after the first fully visible month, unless that year passes
	// the list's last year. For example, with the list ending in 2025, June 2024 goes to January
	// 2025, while any month of 2025 does nothing.
	private fun goToNextYear(
		recycler: RecyclerView,
		yearMonthList: ArrayList<YearMonth>,
		view: View?
	) {
		findFirstVisibleMonth(recycler)?.let { yearMonth ->
			val lastYearMonth = yearMonthList[yearMonthList.size - 1]
			val newYearMonth = YearMonth.of(yearMonth.plusYears(1).year, 1)
			if (newYearMonth.year <= lastYearMonth.year) {
				setCurrentMonth(newYearMonth)
			}
		}
	}
	
	
	/**
	 * Calendar Helper Methods
	 */
	
	@Synchronized
	private fun updateArrowVisibility(month: YearMonth) {
		val count = adapter.itemCount
		
		// only setup arrows if there's more than a year
		if (count > 12) {
			val items = adapter.items
			if (ListUtils.isNotEmpty(items)) {
				// toList works on a copy, so the first and last entries are read from one
				// consistent snapshot.
				items.toList().let {
					val firstMonth = it[0]
					val lastMonth = it[it.size - 1]
					
					// The left arrow hides on the list's first year and the right arrow on its
					// last. For example, with 2023 to 2025, 2023 shows only the right arrow and
					// 2024 shows both.
					ViewUtils.setViewVisible(layoutCalendarDatePicker.imageView1, month.year != firstMonth.year)
					ViewUtils.setViewVisible(layoutCalendarDatePicker.imageView2, month.year != lastMonth.year)
				}
			}
		}
	}
	
	@Synchronized
	private fun updateDatePicker(month: YearMonth) {
		// Any failure in formatting or updating the header is logged and swallowed, so a scroll
		// callback cannot throw from here.
		try {
			layoutCalendarDatePicker.textView.text = yearFormatter.format(month)
			updateArrowVisibility(month)
		} catch (e: Exception) {
			Logger.errorWithThrowable(tag, "setDatePickerText: ", e)
		}
	}
	
	@Synchronized
	private fun updateSessionDays(set: HashSet<LocalDate>) {
		// The set is cleared and refilled rather than replaced, so selectedDates stays the same
		// object that the adapter calls receive.
		selectedDates.apply {
			clear()
			addAll(set)
		}
	}
	
	@Synchronized
	private fun setupYearArrows(yearMonthList: ArrayList<YearMonth>) {
		val stepRecyclerAgendaYear = binding.list
		val imageLeftArrow = layoutCalendarDatePicker.imageView1
		val imageRightArrow = layoutCalendarDatePicker.imageView2
		// Arrows are enabled only when the list spans more than twelve months, that is, more than
		// one year.
		val hasNextPrev = yearMonthList.size > 12
		
		CalendarHelper.setupArrows(
			imageLeftArrow, imageRightArrow, hasNextPrev,
			{ view -> goToPreviousYear(stepRecyclerAgendaYear, yearMonthList, view) },
			{ view -> goToNextYear(stepRecyclerAgendaYear, yearMonthList, view) }
		)
	}
	
	@Synchronized
	private fun findFirstVisibleMonth(view: RecyclerView): YearMonth? {
		val layoutManager = view.layoutManager
		
		// GridLayoutManager extends LinearLayoutManager, so the grid used here passes this check.
		if (layoutManager != null && layoutManager is LinearLayoutManager) {
			val firstItemPosition =
				layoutManager.findFirstCompletelyVisibleItemPosition()
			
			if (firstItemPosition > -1) {
				val item = adapter.getItem(firstItemPosition)
				if (item != null) {
					return item
				}
			}
		}
		
		return null
	}
	
	override fun showCalendar(
		inputSelectedDay: LocalDate,
		selectedMonth: YearMonth,
		inputMapSessionDays: HashSet<LocalDate>,
		yearMonthList: ArrayList<YearMonth>
	) {
		// Order matters here: selectedDates is refilled before the adapter receives it, and both
		// the scroll to selectedMonth and the arrow setup run after setItems, so that the
		// positions exist.
		updateSessionDays(inputMapSessionDays)
		
		// This uses the default of no scrolling, and it does nothing if the day is already
		// selected.
		setCurrentDay(inputSelectedDay)
		adapter.updateDates(inputSelectedDay, selectedDates, CalendarHelper.todayLocalDate(timezone))
		setItems(yearMonthList)
		setCurrentMonth(selectedMonth)
		setupYearArrows(yearMonthList)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Tells whoever supplied the subject through the Builder that the view now exists.
		readySubject?.onComplete()
	}
	
	
	/**
	 * Builder
	 */
	
	class Builder : BaseFragment.CoreBuilder<Builder, YearAgendaFragment>() {
		private var agendaSubComponent: AgendaSubComponent? = null
		private var timezone: String = ""
		private var componentId: Long = -1
		private var agendaState = "AGENDA"
		private var readySubject: CompletableSubject? = null
		
		fun setAgendaState(agendaState: String): Builder {
			this.agendaState = agendaState
			return this
		}
		
		fun setAgendaSubComponent(agendaSubComponent: AgendaSubComponent): Builder {
			this.agendaSubComponent = agendaSubComponent
			return this
		}
		
		/**
		 * The settings are copied onto the fragment as plain fields after the base builder creates
		 * it; none of them go into arguments. Back-stack keeping is switched off and state
		 * retention switched on first.
		 */
		override fun build2(): YearAgendaFragment {
			setKeepInBackStack(false)
			setRetainState(true)
			return super.build2()!!.also {
				it.agendaSubComponent = agendaSubComponent
				it.timezone = timezone
				it.componentId = componentId
				it.agendaState = agendaState
				it.readySubject = readySubject
			}
		}
		
		fun setReadySubject(completableSubject: CompletableSubject): Builder {
			this.readySubject = completableSubject
			return this
		}
		
		fun setComponentId(componentId: Long): Builder {
			this.componentId = componentId
			return this
		}
		
		fun setTimezone(timezone: String): Builder {
			this.timezone = timezone
			return this
		}
		
		override fun getFragmentClass() = YearAgendaFragment::class.java
	}
}
