/*
 * Drives the meeting-request screen of a chat conversation. It builds the request title from the
 * local Realm copy of the recipient, lets the user pick a date and time through two chained
 * dialogs, and sends the meeting offer through the injected MeetingInteractor. Each result is
 * pushed back to the attached RequestMeetingView, and the picker and offer subscriptions are
 * registered through addDisposable. initMeetingData reads only local storage and calls the view
 * synchronously, while the other two calls complete asynchronously.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.meeting

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.DialogManager
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import org.joda.time.DateTimeZone

class RequestMeetingPresenterImpl(private val meetingInteractor: MeetingInteractor) :
    BaseToolbarFragmentPresenterImpl<RequestMeetingView>(), RequestMeetingPresenter {

    override fun initMeetingData(userId: Long, conversationId: String) {
        // The Realm instance is closed by use when the block ends. The block yields false when the
        // user row or its profile is missing, and that false ends in showEmptyError.
        val opened = Realm.getDefaultInstance().use { realm ->
            val recipient = realm
                .where(User::class.java)
                .equalTo("id", userId)
                .findFirst()
                ?.let { RealmInteractorImpl.copyObjectFromRealm(realm, it) } ?: return@use false

            val recipientProfile = recipient.profile ?: return@use false
            val requestText = ResourceHelper.getFormattedString(
                R.string.request_meeting_title,
                SessionManager.getCurrentUser().profile?.firstName,
                recipientProfile.firstName
            )

            // The device's default zone ID string, sent to the view alongside the title.
            val timezone = DateTimeZone.getDefault().toString()

            // Default meeting duration: 15 minutes in milliseconds
            view.showMeetingRequest(requestText, timezone, 900000L)

            return@use true
        }
        if (!opened) view.showEmptyError()
    }

    override fun openTimezoneDialog(dialogManager: DialogManager) {
        addDisposable(
            dialogManager.showDatePicker()
                .flatMap { date ->
                    dialogManager.showTimePicker().map { time -> (date + time) / 1000L }
                }
                .subscribeWith(object : FrameSingleObserver<Long>() {
                    override fun onSuccess(timestamp: Long) {
                        super.onSuccess(timestamp)
                        this@RequestMeetingPresenterImpl.view.showDateTime(timestamp)
                    }
                })
        )
    }

    override fun createMeeting(
        userId: Long,
        conversationId: String,
        name: String,
        startTime: Long,
        endTime: Long,
        location: String,
        timezone: String
    ) {
        val meeting = meetingInteractor.offerMeeting(
            userId,
            conversationId,
            name,
            startTime,
            endTime,
            location,
            timezone
        )
        addDisposable(
            meeting.subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                override fun onComplete() {
                    super.onComplete()
                    this@RequestMeetingPresenterImpl.view.showRequestSuccess()
                }
            })
        )
    }

    override fun attachView(view: RequestMeetingView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)
    }
}
