/*
 * Callbacks the agenda toolbar presenter uses after loading: set the title and tracks, then save
 * the calendar view through the returned Completable.
 */
package com.zalviren.carbon.view.home.pages.events.agenda

import com.zalviren.carbon.model.entity.Track
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import io.reactivex.rxjava3.core.Completable

interface AgendaToolbarView : BaseToolbarFragmentView {

    fun setTitleAndTracks(name: String, tracks: ArrayList<Track>)

    fun saveCalendarView(eventId: Long, defaultCalendarView: String): Completable

}
