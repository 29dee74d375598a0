/*
 * Declares what the session detail fragment asks of its presenter: loading a session for an event,
 * taking back its video rooms, saving a chosen reminder option and opening a region's map.
 * BaseFragmentPresenter ties it to SessionDetailView.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.detail

import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.provider.enums.ReminderOption
import com.drarerex.frame.view.fragment.BaseFragmentPresenter

interface SessionDetailPresenter : BaseFragmentPresenter<SessionDetailView> {

    /**
     * Update video rooms
     */
    fun updateVideoRooms(videoRooms: List<VideoRoom>)

    /**
     * Load session data
     */
    fun loadSession(eventId: Long, session: Session)

    /**
     * Set reminder for session
     */
    fun setReminder(eventId: Long, session: Session, option: ReminderOption)

    /**
     * Show region map detail
     */
    fun showRegionMap(eventId: Long, region: Region)
}
