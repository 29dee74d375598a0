/*
 * Declares what the year view asks of its presenter: turning calendar items and a selected index
 * into a shown calendar, and reporting a chosen month.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year

import com.zalviren.carbon.model.entity.CalendarItem
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter
import java.time.YearMonth
import java.util.ArrayList

interface YearAgendaFragmentPresenter :
	BaseListFragmentPresenter<YearMonth, YearAgendaFragmentView> {
	
	fun updateCalendar(
		calendarItemList: ArrayList<CalendarItem>,
		index: Int
	)
	
	fun updateCurrentMonth(inputMonth: YearMonth)
}
