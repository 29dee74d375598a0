/*
 * Turns a day update into an UpdateCalendarCurrentDayEvent on the shared event bus. When
 * subscribed there, it hands each such event back to its view with calendar update on.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.day

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.model.event.UpdateCalendarCurrentDayEvent
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.model.Day
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

@StabilityInferred(parameters = 1)
class DayAgendaFragmentPresenterImpl : BaseFragmentPresenterImpl<DayAgendaFragmentView>(), DayAgendaFragmentPresenter {
    @Synchronized
    override fun updateCurrentDay(inputDay: Day) {
        BasePresenterImpl.eventBus.post(UpdateCalendarCurrentDayEvent(inputDay))
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateCalendarCurrentDayEvent(updateCalendarCurrentDayEvent: UpdateCalendarCurrentDayEvent) {
        // Passing true moves the view's date strip, unless the view already holds that day.
        view.setCurrentDay(updateCalendarCurrentDayEvent.currentDay, true)
    }
}
