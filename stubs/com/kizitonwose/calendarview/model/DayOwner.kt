// Stand-in for CalendarView 1.x DayOwner: which month a cell of a month grid belongs to.
package com.kizitonwose.calendarview.model

enum class DayOwner {
    PREVIOUS_MONTH,
    THIS_MONTH,
    NEXT_MONTH
}
