/*
 * Contract for the agenda state presenter: reacts to page selection and sets up an agenda from a
 * type, event id and zone id.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.state

import com.drarerex.frame.view.fragment.BaseFragmentPresenter

interface AgendaStateFragmentPresenter : BaseFragmentPresenter<AgendaStateFragmentView> {
    fun onPageSelected(position: Int)

    fun initAgenda(type: String, eventId: Long, zoneId: String)
}
