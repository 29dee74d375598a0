/*
 * Declares the presenter calls the month agenda fragment makes: selectDate when a session day is
 * clicked, and updateCalendarItems with a page of items.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.month

import com.zalviren.carbon.model.entity.CalendarItem
import com.drarerex.frame.view.fragment.BaseFragmentPresenter
import java.time.LocalDate
import java.util.ArrayList

interface MonthAgendaFragmentPresenter : BaseFragmentPresenter<MonthAgendaFragmentView> {
    fun selectDate(day: LocalDate)
    fun updateCalendarItems(calendarItems: ArrayList<CalendarItem>, page: Int)
}
