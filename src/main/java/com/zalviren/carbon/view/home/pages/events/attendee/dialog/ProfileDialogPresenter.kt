package com.zalviren.carbon.view.home.pages.events.attendee.dialog

import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentPresenter

/**
 * Contract the profile dialog uses to ask for an attendee's details within an event.
 */
interface ProfileDialogPresenter : BaseDialogFragmentPresenter<ProfileDialogView> {
    fun loadAttendee(eventId: Long, attendeeId: Long)
}
