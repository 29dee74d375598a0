package com.zalviren.carbon.view.home.pages.events.calendar.state

import com.zalviren.carbon.model.entity.CalendarItem
import com.drarerex.frame.model.Day
import com.drarerex.frame.view.fragment.BaseFragmentView
import io.reactivex.rxjava3.core.Completable

interface AgendaStateFragmentView : BaseFragmentView {

    /**
     * The presenter compares this with "MY_AGENDA" to decide whether session updates are handled.
     */
    fun getAgendaState(): String

    /**
     * Used to convert session start seconds into calendar days.
     */
    fun getTimezone(): String

    /**
     * Set the view state
     *
     * @param state
     */
    fun setViewState(state: Int, isUserClick: Boolean)

    /**
     * Set the current day
     *
     * @param day
     */
    fun setCurrentDay(day: Day)

    /**
     * Shows the calendar with initial data
     *
     * @param calendarItemList
     * @param preselectIndex
     */
    fun showCalendar(calendarItemList: ArrayList<CalendarItem>, preselectIndex: Int, currentDay: Day, eventId: Long,
                     sessionReminderEnabled: Boolean): Completable

    /**
     * Receives the single start-of-day item built for an updated session.
     */
    fun showSelectedItem(calendarItem: CalendarItem)
}
