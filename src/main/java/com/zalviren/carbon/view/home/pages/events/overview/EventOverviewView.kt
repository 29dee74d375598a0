package com.zalviren.carbon.view.home.pages.events.overview

import com.zalviren.carbon.model.entity.Event
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface EventOverviewView : BaseToolbarFragmentView {
    fun closeSheet()

    /**
     * Called after attendance is hidden when loading event details fails.
     */
    fun showRequestSuccess()
    /**
     * invite is true for attendee errors other than the email-not-in-list code.
     */
    fun showAttendeeError(title: String?, message: String?, invite: Boolean)

    /**
     * Shows error
     */
    fun showErrorDialog(title: String?, message: String?)

    /**
     * Shows an event
     */
    fun showEvent(event: Event?)

    /**
     * Handles view after the leave request completes.
     */
    fun onLeaveCompleted()

    /**
     * Sets the attendance state
     *
     * @param visible true if attendance must be visible, false if hidden
     */
    fun setAttendanceVisible(visible: Boolean)
}
