/*
 * View contract that lets the presenter change the shown day and optionally move the calendar.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.day

import com.drarerex.frame.model.Day
import com.drarerex.frame.view.fragment.BaseFragmentView

interface DayAgendaFragmentView : BaseFragmentView {
    fun setCurrentDay(inputDay: Day, updateCalendar: Boolean = false)
}
