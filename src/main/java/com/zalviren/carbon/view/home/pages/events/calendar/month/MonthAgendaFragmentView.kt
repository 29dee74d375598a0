/*
 * Declares what the month agenda presenter needs from its view: identity and time zone inputs,
 * plus calls that draw months and move the selected day or month.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.month

import com.drarerex.frame.view.fragment.BaseFragmentView
import java.time.LocalDate
import java.time.YearMonth

interface MonthAgendaFragmentView : BaseFragmentView {

    fun getComponentId(): Long
    fun getComponentName(): String
    fun getTimeZone(): String

    fun showMonths(
        initialDate: LocalDate,
        monthToLoad: YearMonth,
        startMonth: YearMonth,
        endMonth: YearMonth,
        datesWithCalendarEvents: HashSet<LocalDate>
    )

    /**
     * The presenter passes true here when it reacts to a posted current-day event.
     */
    fun setCurrentDay(date: LocalDate, scrollTo: Boolean = false)

    fun setCurrentMonth(yearMonth: YearMonth)
}
