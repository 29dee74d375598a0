/*
 * Loads an attendee's details for the profile dialog from EventInteractor and hands the result to
 * the view. On failure it falls back to the locally stored attendee by id. As a Guava @Subscribe
 * handler, it also redraws the dialog when a connection update concerns the profile currently
 * shown.
 */
package com.zalviren.carbon.view.home.pages.events.attendee.dialog

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.event.UpdateConnectionEvent
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentPresenterImpl

/**
 * The fetch subscription is registered with addDisposable, so it belongs to the presenter's
 * tracked disposables.
 */
class ProfileDialogPresenterImpl(private val eventInteractor: EventInteractor) : BaseDialogFragmentPresenterImpl<ProfileDialogView>(), ProfileDialogPresenter {

    //region Attendee loading
    @Synchronized
    override fun loadAttendee(eventId: Long, attendeeId: Long) {
        // Fetch attendee details from server
        addDisposable(eventInteractor.fetchAttendeeProfile(eventId, attendeeId).subscribeWith(object : WorkerDisposableSingleObserver<Attendee>(view, true) {
            // A successful fetch passes the server attendee to showAttendee, which renders the
            // profile and groups.
            override fun onSuccess(attendee: Attendee) {
                super.onSuccess(attendee)
                this@ProfileDialogPresenterImpl.view.showAttendee(attendee)
            }

            // On a failed fetch the local attendee is used; if none is found, showAttendee
            // receives null and closes the dialog.
            override fun onError(e: Throwable) {
                super.onError(e)
                // Use internal attendee if possible
                this@ProfileDialogPresenterImpl.view.showAttendee(AttendeeHelper.getAttendeeById(attendeeId))
            }
        }))
    }

    /**
     * Handles connection changes delivered through a Guava EventBus.
     */
    @Subscribe
    @Synchronized
    protected fun handleUpdateConnectionEvent(updateConnectionEvent: UpdateConnectionEvent) {
        Logger.debug(tag, "handleUpdateConnectionEvent() called with: updateConnectionEvent = [" + updateConnectionEvent + "]")

        // Send profile to be displayed
        val connection: Connection? = updateConnectionEvent.`object`
        if (connection != null) {
            val profile: Profile? = connection.getProfile()
            // Only an update whose profile equals the one being displayed re-renders the dialog;
            // updates for other profiles, or with no profile, are ignored.
            if (profile != null && profile == view.profile) {
                view.showProfile(profile)
            }
        }
    }
    //endregion
}
