/*
 * Builds the year grid's data from calendar items and relays day and month changes between the
 * view and the event bus. updateCalendar collects the selected dates and takes the indexed item's
 * day as the selected day and month. It then fills whole years, from the year of the first
 * matching item to the year of the last, and calls showCalendar. A subscribed handler pushes day
 * changes into the view, and updateCurrentMonth posts a view-state event followed by the month.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year

import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.model.event.UpdateCalendarCurrentDayEvent
import com.zalviren.carbon.model.event.UpdateCalendarCurrentMonthEvent
import com.zalviren.carbon.model.event.UpdateCalendarViewStateEvent
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import java.time.LocalDate
import java.time.YearMonth
import java.util.ArrayList
import java.util.HashSet

class YearAgendaFragmentPresenterImpl
	: BaseListFragmentPresenterImpl<YearMonth, YearAgendaFragmentView>(),
	YearAgendaFragmentPresenter {
	
	override fun updateCalendar(
		calendarItemList: ArrayList<CalendarItem>,
		index: Int
	) {
		val mapSessionDays = HashSet<LocalDate>()
		
		// An empty list or an out-of-range index results in nothing being shown.
		if (ListUtils.isNotEmpty(calendarItemList) && calendarItemList.size > index) {
			mapSessionDays.addAll(CalendarHelper.getSelectedDates(calendarItemList))
			val selectedItemDay = calendarItemList[index].day!!
			val selectedMonth = CalendarHelper.toYearMonth(selectedItemDay)
			
			// Both range bounds come from items matched on the view's componentId and agendaState,
			// the start with true and the end with false.
			val startTime = CalendarHelper.findItem(calendarItemList, view.componentId, view.agendaState, true).day
			val minDate = CalendarHelper.toYearMonth(startTime)
			
			val endTime = CalendarHelper.findItem(calendarItemList, view.componentId, view.agendaState, false).day
			val maxDate = CalendarHelper.toYearMonth(endTime)
			
			val start = minDate.year
			val end = maxDate.year
			val yearMonthList = ArrayList<YearMonth>()
			
			// Whole years are added, twelve months each. For example, bounds of May 2023 and
			// February 2024 give 24 months, from January 2023 to December 2024. If start is after
			// end, the list stays empty.
			if (start <= end) {
				for (i in start..end) {
					for (j in 1..12) {
						yearMonthList.add(YearMonth.of(i, j))
					}
				}
			}
			
			view.showCalendar(CalendarHelper.toLocalDate(selectedItemDay), selectedMonth, mapSessionDays, yearMonthList)
		}
	}
	
	@Synchronized
	@Subscribe
	internal fun handleUpdateCalendarCurrentDayEvent(updateCalendarCurrentDayEvent: UpdateCalendarCurrentDayEvent) {
		// Day changes arriving from the bus ask for a scroll, and the view ignores a day that is
		// already selected.
		view.setCurrentDay(CalendarHelper.toLocalDate(updateCalendarCurrentDayEvent.currentDay), true)
	}
	
	override fun updateCurrentMonth(inputMonth: YearMonth) {
		// The view-state event is posted before the month event.
		BasePresenterImpl.eventBus.post(
			UpdateCalendarViewStateEvent(
				1,
				false
			)
		)
		BasePresenterImpl.eventBus.post(UpdateCalendarCurrentMonthEvent(inputMonth))
	}
}
