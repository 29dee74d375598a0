/*
 * Turns calendar items into a month range and a set of marked dates for a month calendar view, and
 * passes day and month changes from the shared event bus to that view. Selecting a date only posts
 * events, so the view changes only when a subscriber such as handleUpdateCalendarCurrentDayEvent
 * receives them.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.month

import com.zalviren.carbon.model.entity.CalendarItem
import com.zalviren.carbon.model.event.UpdateCalendarCurrentDayEvent
import com.zalviren.carbon.model.event.UpdateCalendarCurrentMonthEvent
import com.zalviren.carbon.model.event.UpdateCalendarViewStateEvent
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl
import java.time.LocalDate
import java.time.YearMonth

class MonthAgendaFragmentPresenterImpl : BaseFragmentPresenterImpl<MonthAgendaFragmentView>(), MonthAgendaFragmentPresenter {

    override fun selectDate(inputDate: LocalDate) {
        // The view-state event is posted before the day event, so subscribers see the state change
        // before the new day.
        BasePresenterImpl.eventBus.post(UpdateCalendarViewStateEvent(0, false))
        // The date is converted using the view's time zone.
        BasePresenterImpl.eventBus.post(UpdateCalendarCurrentDayEvent(CalendarHelper.toDay(inputDate, view.getTimeZone())))
    }


    override fun updateCalendarItems(
        calendarItemList: ArrayList<CalendarItem>,
        sevenDayIndex: Int
    ) {
        val hashSet = HashSet<LocalDate>()
        // An empty list, or an index past its end, falls through to the fallback range below.
        if (ListUtils.isNotEmpty(calendarItemList) && calendarItemList.size > sevenDayIndex) {
            hashSet.addAll(CalendarHelper.getSelectedDates(calendarItemList))
            // Throws if the item at the index has no day.
            val day = calendarItemList[sevenDayIndex].day!!
            val yearMonth = CalendarHelper.toYearMonth(day)
            // The boolean flag is the only argument that differs between these two findItem calls;
            // their results give the start and end months of the range.
            val startDay = CalendarHelper.findItem(calendarItemList, view.getComponentId(), view.getComponentName(), true).day
            val startYearMonth = CalendarHelper.toYearMonth(startDay)
            val endDay = CalendarHelper.findItem(calendarItemList, view.getComponentId(), view.getComponentName(), false).day
            val endYearMonth = CalendarHelper.toYearMonth(endDay)
            // The end month is one past the last item's month, so items ending in month M give an
            // end of M+1.
            view.showMonths(
                CalendarHelper.toLocalDate(day),
                yearMonth,
                startYearMonth,
                endYearMonth.plusMonths(1),
                hashSet
            )
        } else {
            // No items to show: use a range of two months around the current month
            val y = YearMonth.now()
            // With a current month M, the range runs from M-2 to M+3.
            view.showMonths(CalendarHelper.todayLocalDate(view.getTimeZone()), y, y.minusMonths(2), y.plusMonths(2).plusMonths(1), hashSet)
        }
    }


    @Subscribe
    @Synchronized
    internal fun handleUpdateCalendarCurrentDayEvent(updateCalendarCurrentDayEvent: UpdateCalendarCurrentDayEvent) {
        view.setCurrentDay(CalendarHelper.toLocalDate(updateCalendarCurrentDayEvent.currentDay), scrollTo = true)
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateCalendarCurrentMonthEvent(updateCalendarCurrentMonthEvent: UpdateCalendarCurrentMonthEvent) {
        view.setCurrentMonth(updateCalendarCurrentMonthEvent.currentMonth)
    }

}
