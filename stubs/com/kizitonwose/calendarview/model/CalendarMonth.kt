// Stand-in for CalendarView 1.x CalendarMonth: a month and its grid of week rows.
package com.kizitonwose.calendarview.model

import java.time.YearMonth

data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {

    val year: Int
        get() = yearMonth.year

    val month: Int
        get() = yearMonth.monthValue
}
