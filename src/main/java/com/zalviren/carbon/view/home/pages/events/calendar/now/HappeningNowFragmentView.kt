/*
 * Agenda list view contract adding a container layout and header text, which the presenter
 * compares against MY_AGENDA.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now

import android.widget.FrameLayout

import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListView

interface HappeningNowFragmentView : BaseAgendaListView {
    fun getContainer(): FrameLayout?
    fun getHeaderText(): String?
}
