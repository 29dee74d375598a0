/*
 * Drives the agenda session detail toolbar. It loads a session from the default Realm, sends note,
 * attendance, reminder and invitation requests through SessionInteractor, and opens stream links
 * through OpenUriProvider. Every attendance or note change ends in updateSessionView, which
 * redraws only when the new session's string form differs from the one shown, and most changes
 * also post an UpdateSessionEvent on the shared event bus. Incoming events for the shown session
 * are debounced by a 750 ms timer held as a pending disposable, which each new event cancels. A
 * failed join reverts the view to the earlier attendance state and republishes either the server's
 * session or the stored one.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.ConflictedSessionHolder
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.helper.ShareHelper
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import java.util.concurrent.TimeUnit

/**
 * The interactor backs the note, join and invite requests; the URI provider is only passed to
 * SessionHelper's stream openers.
 */
class AgendaDetailToolbarPresenterImpl(

    private val sessionInteractor: SessionInteractor,
    private val openUriProvider: OpenUriProvider

) : BaseToolbarFragmentPresenterImpl<AgendaDetailToolbarView>(), AgendaDetailToolbarPresenter {

    /**
     * Does nothing for a null session. Otherwise SessionHelper.prepareSession runs on the
     * computation scheduler, and the same session object then reaches updateSessionView on the
     * main thread with the given attending flag.
     */
    @Synchronized
    private fun executeUpdateSession(session: Session?, attending: Boolean) {
        session?.let {
            val disposable = Single
                .just(session)
                .flatMap { session2 ->
                    SessionHelper.prepareSession(session2)
                    // Any return value of prepareSession is ignored; the original object, as it
                    // stands after the call, continues down the chain.
                    Single.just(session2)
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : FrameSingleObserver<Session>() {
                    override fun onSuccess(data: Session) {
                        super.onSuccess(data)

                        updateSessionView(data, attending)
                    }

                })
            addDisposable(disposable)
        }
    }

    //region ************************** SESSION DATA **************************

    override fun loadSession(sessionId: Long) {
        // The Realm query runs on the io scheduler. Success shows the session, while any error,
        // including a missing id, makes the view go back because there is nothing to display.
        val disposable = Single
            .create<Session> { emitter -> querySessionFromRealm(sessionId, emitter) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : WorkerDisposableSingleObserver<Session>(view, true) {
                override fun onSuccess(session: Session) {
                    super.onSuccess(session)

                    this@AgendaDetailToolbarPresenterImpl.view.showSession(session)
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)

                    this@AgendaDetailToolbarPresenterImpl.view.onBackPressed()
                }

            })
        addDisposable(disposable)
    }


    /**
     * Opens the default Realm only for the lookup, and use closes it even if emitting throws. A
     * missing session is reported as an error rather than a null value, since an RxJava Single
     * cannot emit null.
     */
    private fun querySessionFromRealm(sessionId: Long, emitter: SingleEmitter<Session>) {
        Realm.getDefaultInstance().use { realm ->
            val session = SessionHelper.querySession(realm, sessionId)

            if (session != null) {
                emitter.onSuccess(session)
            } else {
                emitter.onError(NullPointerException("Couldn't fetch session with id: $sessionId"))
            }
        }
    }

    override fun exportToCalendar(eventId: Long, session: Session) {
        Logger.debug(tag, "exportToCalendar() called with: eventId = [${eventId}], session = [${session}]")
        // Export happens only when EventHelper returns the event. That event's location timezone
        // goes with the session's name, plain-text overview, region name, converted start and end
        // times, and the current user's email.
        EventHelper.getEvent(eventId)?.let {
            ShareHelper.startCalendarExport(
                view.getBaseActivity2(),
                session.name,
                TextUtilsFrame.fromHtmlWithBreaks(session.overview).toString(),
                session.region?.name,
                it.eventLocation?.timezone,
                DateHelper.secondsToDate(session.startTime.toLong()).time,
                DateHelper.secondsToDate(session.endTime.toLong()).time,
                SessionManager.getCurrentUser().email,
                0,
                false
            )
        }
    }

    /**
     * Saves the note through addNote; no scheduler is set here. The returned session drives the
     * redraw, with attending recomputed from it, and is then posted on the bus for other
     * subscribers.
     */
    override fun requestSessionUpdate(eventId: Long, sessionId: Long, userPropertyId: Long, note: String) {
        val single = sessionInteractor.addNote(eventId, sessionId, userPropertyId, note)
        val disposable = single
            .subscribeWith(object : WorkerDisposableSingleObserver<Session>(view, true) {
                override fun onSuccess(session: Session) {
                    super.onSuccess(session)

                    executeUpdateSession(session, SessionHelper.isAttending(session))

                    BasePresenterImpl.eventBus.post(UpdateSessionEvent(session))
                }

            })
        addDisposable(disposable)
    }
    //endregion

    //region ************************** SESSION EVENT **************************

    @Subscribe
    @Synchronized
    protected fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        // The event's object is a session. Equality with the displayed session decides whether
        // this screen reacts, so events for other sessions are ignored.
        val sessId = updateSessionEvent.`object`
        if (sessId != null && sessId == view.session) {
            // Cancels any timer still waiting from an earlier event, so a burst of updates leads
            // to one refresh for the last of them.
            clearPendingDisposables()

            // A removed session closes this screen instead of refreshing it.
            if (updateSessionEvent.isRemoved) {
                view.pressActivityBack()
                return
            } else {
                // Example: events at 0 ms and 500 ms each schedule a timer, the second cancels the
                // first, and the refresh runs once at 1250 ms.
                val disposable = Completable
                    .timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribeWith(object : FrameCompletableObserver() {
                        override fun onComplete() {
                            super.onComplete()

                            executeUpdateSession(sessId, SessionHelper.isAttending(sessId))
                        }
                    })
                addPendingDisposable(disposable)
            }
        }
    }

    /**
     * Redraws before posting. The post happens even when the session is null or unchanged, because
     * updateSessionView only filters the redraw.
     */
    private fun updateSessionAndPublish(session: Session?, attending: Boolean) {
        updateSessionView(session, attending)

        // Publish update event
        BasePresenterImpl.eventBus.post(UpdateSessionEvent(session))
    }

    /**
     * Recovers from a failed join. The view is first set to the opposite of the requested state,
     * which is the state before the attempt, using the stored session looked up by id.
     */
    @Synchronized
    private fun handleSessionError(e: Throwable, sessionId: Long, resultAttending: Boolean) {
        val session = SessionHelper.getSessionById(sessionId)
        // Stays true unless the server supplied its own session. Example: toggling to attend
        // (resultAttending true) while offline sets the view to not attending, shows the offline
        // message and republishes the stored session.
        var restoreFromBackup = true

        updateSessionView(session, !resultAttending)
        // Display error message
        if (e is OnPurposeException) {
            val innerData = e.getData()
            if (innerData is Session) {
                BasePresenterImpl.eventBus.post(UpdateSessionEvent(innerData))
                restoreFromBackup = false
                view.showErrorMessage(e.message ?: "")
            } else if (innerData is ConflictedSessionHolder) {
                view.showConflictDialog(e.getTitle(), e.message ?: "", innerData.conflictedSessionList)
            } else {
                view.showMessage(e.message)
            }
        } else if (OfflineErrorManager.isOfflineError(e)) {
            // Errors that are neither OnPurposeException nor offline show no message, but the
            // stored session is still republished.
            view.showMessage(R.string.offline_error_message)
        }

        // Publish the restored session unless the server already returned one
        if (restoreFromBackup) {
            BasePresenterImpl.eventBus.post(UpdateSessionEvent(session))
        }
    }

    /**
     * Skips null sessions and sessions whose string form matches the displayed one, so identical
     * data causes no redraw. Exceptions from the view are logged and swallowed, so a failing
     * redraw never reaches the calling observer.
     */
    @Synchronized
    private fun updateSessionView(session: Session?, attending: Boolean) {
        try {
            if (session != null && !ListUtils.equalsAsString(session, view.session)) {
                view.setSessionState(session, attending)
            }
        } catch (e: Exception) {
            Logger.errorWithThrowable(tag, "updateSession: ", e)
        }
    }

    /**
     * Joins with attending set to true and passes the option's minutes. On failure,
     * handleSessionError is told attending was requested, so the view falls back to not attending.
     */
    private fun scheduleReminder(eventId: Long, session: Session, reminderOption: ReminderOption) {
        addDisposable(
            sessionInteractor.joinSession(eventId, session.componentId, session.id, true, reminderOption.minutes)
                .subscribeWith(object : WorkerDisposableSingleObserver<Session>(view, true, false) {
                    override fun onSuccess(data: Session) {
                        super.onSuccess(data)

                        updateSessionAndPublish(data, true)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)

                        handleSessionError(throwable, session.id, true)
                    }
                })
        )
    }

    private fun toggleSessionSaved(eventId: Long, session: Session) {
        // The requested state is the inverse of the current one, so an attended session becomes
        // unsaved and the reverse. No reminder minutes are sent.
        val resultAttending = !SessionHelper.isAttending(session)
        addDisposable(
            sessionInteractor.joinSession(eventId, session.componentId, session.id, resultAttending, null)
                .subscribeWith(object : FrameSingleObserver<Session>() {
                    override fun onSuccess(data: Session) {
                        super.onSuccess(data)

                        updateSessionAndPublish(data, resultAttending)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)

                        handleSessionError(throwable, session.id, resultAttending)
                    }
                })
        )
    }

    override fun setReminder(eventId: Long, session: Session, reminderOption: ReminderOption?) {
        // A chosen option always joins with a reminder; null toggles the saved state without one.
        if (reminderOption != null) scheduleReminder(eventId, session, reminderOption)
        else toggleSessionSaved(eventId, session)
    }

    override fun openSessionLink(eventId: Long, session: Session) {
        // Delegates to SessionHelper.openReplayStream with the URI provider, and the observer is
        // bound to the view.
        val sessionDisposable = SessionHelper.openReplayStream(openUriProvider, session)
            .subscribeWith(WorkerDisposableCompletableObserver(view, true))

        addDisposable(sessionDisposable)
    }

    override fun openSessionResource(eventId: Long, session: Session) {
        // Follows the same flow as openSessionLink but goes through openLiveStream.
        val sessionDisposable = SessionHelper.openLiveStream(openUriProvider, session)
            .subscribeWith(WorkerDisposableCompletableObserver(view, true))

        addDisposable(sessionDisposable)
    }

    //endregion

    override fun inviteAttendee(eventId: Long, sessionId: Long, userPropertyId: Long, email: String) {
        // Sends the invitation through watchOnDesktop. Only on completion does the view show a
        // dialog, with the formatted message naming that email address.
        val disposable = sessionInteractor.watchOnDesktop(eventId, sessionId, userPropertyId, email)
            .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                override fun onComplete() {
                    super.onComplete()

                    view.showDialogMessage(ResourceHelper.getFormattedString(R.string.email_sent_message, email))
                }
            })
        addDisposable(disposable)
    }
}
