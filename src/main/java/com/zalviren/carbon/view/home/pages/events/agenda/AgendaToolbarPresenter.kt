/*
 * Presenter contract for the agenda toolbar: it loads the agenda by lane and timezone.
 */
package com.zalviren.carbon.view.home.pages.events.agenda

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface AgendaToolbarPresenter : BaseToolbarFragmentPresenter<AgendaToolbarView> {
    fun loadAgenda(laneId: Long, timezone: String)
}
