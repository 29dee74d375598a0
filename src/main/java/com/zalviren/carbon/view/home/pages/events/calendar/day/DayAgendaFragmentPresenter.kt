/*
 * Presenter contract for the day agenda screen, adding only a day update.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.day

import com.drarerex.frame.model.Day
import com.drarerex.frame.view.fragment.BaseFragmentPresenter

interface DayAgendaFragmentPresenter : BaseFragmentPresenter<DayAgendaFragmentView> {
    fun updateCurrentDay(inputDay: Day)
}
