package com.zalviren.carbon.view.home.pages.events.whatsup

import com.zalviren.carbon.model.base.WhatsUpItem
import com.zalviren.carbon.model.entity.Announcement
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

/**
 * The interface Whats up presenter.
 */
interface WhatsUpPresenter : BaseListFragmentPresenter<WhatsUpItem, WhatsUpView> {

    /**
     * Open whats up.
     */
    fun loadWhatsUp(eventId: Long)

    /**
     * Remove friend.
     */
    fun removeFriend(userId: Long)

    /**
     * Add friend.
     */
    fun addFriend(userId: Long)

    /**
     * Show my profile.
     */
    fun showMyProfile()

    /**
     * Save attendee note.
     */
    fun saveAttendeeNote(eventId: Long, attendeeId: Long, note: String)

    /**
     * Retry an announcement
     */
    fun retryAnnouncement(announcement: Announcement)
}
