/*
 * Presents an event overview sheet: it resolves an event, either the one passed in or a locally
 * stored one found by id, shows it, and then watches the user's stored events in Realm to toggle
 * the attendance control. A Realm instance is opened in attachView and closed in detachView, after
 * the change listener on myEvents is removed, because those results belong to that instance.
 * Joining fetches a profile with an optional passphrase, then closes the sheet and posts an
 * event-bus message to open the event landing. Failures from joining and from registerAttendance
 * are routed through handleError, which picks an attendee, dialog, offline or generic message.
 */
package com.zalviren.carbon.view.home.pages.events.overview

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.event.OpenEventLandingInHomeActivityEvent
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.model.realm.RealmMyEvents
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

@StabilityInferred(parameters = 0)
class EventOverviewPresenterImpl(private val eventInteractor: EventInteractor) : BaseToolbarFragmentPresenterImpl<EventOverviewView>(), EventOverviewPresenter {
    /**
     * Opened in attachView and handed to getMyEvents, so every results set the presenter listens
     * to lives in this instance.
     */
    private var realm: Realm? = null
    /**
     * Non-null means a change listener is registered, which stops addChangeListener from
     * registering a second one.
     */
    private var myEvents: RealmResults<RealmMyEvents>? = null

    @Synchronized
    private fun addChangeListener(event: Event, results: RealmResults<RealmMyEvents>) {
        // Only the first results set gets a listener, and it keeps checking the event it was
        // registered with, even if loadEventDetails runs again for another event.
        if (myEvents == null) {
            this.myEvents = results
            // Each change to the stored events reruns the attendance check, and
            // EventIsAttendedObserver updates visibility from it.
            results.addChangeListener(RealmChangeListener { realmMyEvents: RealmResults<RealmMyEvents> ->
                addDisposable(EventHelper.checkEventIsAttended(event, realmMyEvents)
                    .subscribeWith(EventIsAttendedObserver())
                )
            })
        }
    }

    private fun openEventLanding(eventId: Long) {
        view.closeSheet()
        BasePresenterImpl.eventBus.post(OpenEventLandingInHomeActivityEvent(eventId))
    }

    /**
     * The event is resolved first, so a missing local event fails the chain before any profile
     * request is made.
     */
    private fun fetchProfile(event: Event?, eventId: Long, passphrase: String?): Single<Profile> {
        return resolveEvent(event, eventId).flatMap { it: Event ->
            eventInteractor.fetchProfile(
                it,
                passphrase
            )
        }
    }

    // Uses the given event, or falls back to the locally stored one with the given id
    private fun resolveEvent(event: Event?, eventId: Long): Single<Event> {
        // A given event is emitted at once; otherwise it is looked up by id, and a missing one
        // becomes a NullPointerException error for the subscriber.
        return Single.create { emitter: SingleEmitter<Event> ->
            if (event != null) {
                emitter.onSuccess(event)
                return@create
            }
            val eventResolve = EventHelper.getEvent(eventId)
            if (eventResolve != null) {
                emitter.onSuccess(eventResolve)
            } else {
                emitter.onError(NullPointerException("Couldn't fetch event with id: $eventId"))
            }
        }
    }

    private fun handleError(e: Throwable) {
        if (e is OnPurposeException) {
            val code = e.code
            val title = e.title
            val message = e.message
            // Only attendee error codes get the attendee-specific view; other OnPurposeException
            // codes fall through to a plain error dialog.
            val isAttendeeError = EventHelper.isAttendeeErrorCode(code)
            if (isAttendeeError) {
                // For example, the email-not-in-list code gives false here, and any other attendee
                // code gives true; this becomes the view's invite flag.
                val isOtherAttendeeError =
                    "v1/attendees#create#email_is_not_in_the_list_event" != code
                view.showAttendeeError(title, message, isOtherAttendeeError)
            } else {
                view.showErrorDialog(
                    title,
                    message
                )
            }
        } else {
            // Offline errors are checked before falling back to the generic unknown-error message.
            if (OfflineErrorManager.isOfflineError(e)) {
                view.showErrorRes(R.string.no_internet_connection)
                return
            }
            view.showErrorRes(R.string.error_unknown)
        }
    }

    override fun detachView(retainInstance: Boolean) {
        // The listener is removed before the Realm is closed, because myEvents belongs to that
        // instance.
        removeChangeListener()
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(retainInstance)
    }

    @Synchronized
    private fun removeChangeListener() {
        RealmInteractorImpl.removeResultsChangeListeners(myEvents)
        myEvents = null
    }

    override fun attachView(view: EventOverviewView, compositeDisposable: CompositeDisposable) {
        // The Realm is opened before super.attachView, so it exists before the base presenter
        // attaches the view.
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    override fun joinWithCode(inputEvent: Event, eventId: Long, passphrase: String?) {
        addDisposable(fetchProfile(inputEvent, eventId, passphrase)
            .subscribeWith(object : WorkerDisposableSingleObserver<Profile>(view, true, false) {
                override fun onSuccess(profile: Profile) {
                    super.onSuccess(profile)
                    openEventLanding(eventId)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    handleError(e)
                }
            })
        )
    }

    override fun updateProfile() {
        view.closeSheet()
        BasePresenterImpl.eventBus.post(OpenMePageWithEditEvent())
    }

    override fun requestJoin(inputEvent: Event, eventId: Long) {
        // An empty passphrase is passed to the same join path used for code entry.
        joinWithCode(inputEvent, eventId, "")
    }

    override fun registerAttendance(eventId: Long) {
        // On completion the view is told the leave finished; errors go through handleError like a
        // failed join.
        addDisposable(eventInteractor.cancelRegistration(eventId)
            .subscribeWith(object : WorkerDisposableCompletableObserver(view, true, false) {
                override fun onComplete() {
                    super.onComplete()
                    this@EventOverviewPresenterImpl.view.onLeaveCompleted()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    handleError(e)
                }
            })
        )
    }

    @Subscribe
    @Synchronized
    internal fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        Logger.debug(tag, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]")
        // This removes the listeners but leaves myEvents set, so addChangeListener will not
        // register again until detachView clears it through removeChangeListener.
        RealmInteractorImpl.removeResultsChangeListeners(myEvents)
    }

    override fun inviteByEmail(eventId: Long, email: String) {
        addDisposable(eventInteractor.saveNote(eventId, email)
            .subscribeWith(object : WorkerDisposableCompletableObserver(view, true) {
                override fun onComplete() {
                    super.onComplete()
                    // Only completion is overridden here, so errors use just the base observer's
                    // handling and skip handleError.
                    view.showMessage(ResourceHelper.getString(R.string.invite_sent))
                }
            })
        )
    }

    override fun loadEventDetails(event: Event?, eventId: Long) {
        addDisposable(resolveEvent(event, eventId).flatMap { resolve: Event ->
            view.showEvent(resolve)
            // The event is shown before the stored events are queried, so it appears even if the
            // attendance check later fails.
            eventInteractor.getMyEvents(realm)
                .flatMap { results: RealmResults<RealmMyEvents> ->
                    addChangeListener(
                        resolve,
                        results
                    )
                    EventHelper.checkEventIsAttended(
                        resolve,
                        results
                    )
                }
        }
            .subscribeWith(object : EventIsAttendedObserver() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The base onError has already hidden the attendance control before this extra
                    // view call.
                    this@EventOverviewPresenterImpl.view.showRequestSuccess()
                }
            })
        )
    }

    /**
     * It is an inner class so it can reach the presenter's view; it is shared by loadEventDetails
     * and the Realm change listener.
     */
    open inner class EventIsAttendedObserver : WorkerDisposableSingleObserver<Boolean>(view, true, false) {
        override fun onSuccess(attendance: Boolean) {
            super.onSuccess(attendance)
            // The control is shown only when the event is not yet attended: attended true gives
            // visible false.
            this@EventOverviewPresenterImpl.view.setAttendanceVisible(!attendance)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            this@EventOverviewPresenterImpl.view.setAttendanceVisible(false)
        }
    }
}
