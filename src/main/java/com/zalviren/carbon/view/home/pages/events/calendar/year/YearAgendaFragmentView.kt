/*
 * Declares what the presenter reads from and drives on the year view: the id and state used to
 * pick the range bounds, the current day, and showing a fully built calendar.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year

import com.drarerex.frame.view.fragment.list.BaseListFragmentView
import java.time.LocalDate
import java.time.YearMonth
import java.util.ArrayList
import java.util.HashSet

interface YearAgendaFragmentView : BaseListFragmentView<YearMonth> {
	
	val componentId: Long
	val agendaState: String
	
	/**
	 * scroll defaults to false, which is the value showCalendar uses.
	 */
	fun setCurrentDay(inputLocalDate: LocalDate, scroll: Boolean = false)
	
	fun showCalendar(
		inputSelectedDay: LocalDate,
		selectedMonth: YearMonth,
		inputMapSessionDays: HashSet<LocalDate>,
		yearMonthList: ArrayList<YearMonth>
	)
}
