/*
 * Provides the base agenda presenter. It keeps the event id and timezone from setEventTimezone,
 * opens a Realm in attachView and closes it in detachView. It rebuilds the list through the
 * subclass's prepareSessionList. loadSessions waits delayMillis on the main thread before fetching
 * and clears earlier list operations first. An event-bus UpdateSessionListEvent for the same event
 * triggers that reload. Opening a recording or a live stream goes through SessionHelper with the
 * OpenUriProvider.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.base

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.UpdateSessionListEvent
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm

import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
abstract class BaseAgendaListPresenterImpl<BaseAgendaListViewType : BaseAgendaListView>
    (eventInteractor: EventInteractor, sessionInteractor: SessionInteractor, private val openUriProvider: OpenUriProvider) : BaseSessionListPresenterImpl<BaseAgendaListViewType>(eventInteractor, sessionInteractor),
    BaseAgendaListPresenter<BaseAgendaListViewType> {
    /**
     * Assigned in attachView; because it is lateinit, a detachView before any attach would throw.
     */
    protected lateinit var realm: Realm
    private var eventId: Long = 0
    /**
     * Stays empty until setEventTimezone; a loadSessions before that uses event id 0 and this
     * empty string.
     */
    private var timezone: String = ""
    public override fun setEventTimezone(eventId: Long, timezone: String) {
        this.eventId = eventId
        this.timezone = timezone
    }

    public override fun detachView(hidden: Boolean) {
        super.detachView(hidden)
        RealmInteractorImpl.closeRealmInstance2(realm)
    }

    public override fun loadSessions() {
        // The earlier list operations are cleared before the new timer is added.
        clearListOperationsDisposable()
        // Reloads the list after a short delay on the main thread
        addListOperationsDisposable(
            Completable.timer(
                delayMillis,
                TimeUnit.MILLISECONDS,
                AndroidSchedulers.mainThread()
            ).andThen(prepareSessionList(eventId, timezone))
                .subscribeWith(object : FrameSingleObserver<ArrayList<Session>>() {
                    // With the default delayMillis of 2000, the fetch starts about two seconds
                    // after loadSessions and the result arrives here.
                    override fun onSuccess(sessions: ArrayList<Session>) {
                        super.onSuccess(sessions)
                        // A throw from setItems is logged here instead of escaping onSuccess.
                        try {
                            view.setItems(sessions)
                        } catch (e: Exception) {
                            Logger.errorWithThrowable(tag, "executeListTask: onSuccess: ", e)
                        }
                    }
                })
        )
    }

    /**
     * Subclasses may override this to change the reload wait.
     */
    protected open val delayMillis: Long
        get() = 2000
    public override fun attachView(view: BaseAgendaListViewType, compositeDisposable: CompositeDisposable) {
        // Opens the Realm before handing over to super.attachView, and detachView closes it, so
        // each attach pairs with one detach.
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    protected abstract fun prepareSessionList(eventId: Long, timezone: String): Single<ArrayList<Session>>
    @Subscribe
    @Synchronized
    protected open fun handleUpdateSessionListEvent(updateSessionListEvent: UpdateSessionListEvent) {
        Logger.debug(tag, "handleUpdateSessionListEvent() called with: updateSessionListEvent = [$updateSessionListEvent]")
        if (eventId != updateSessionListEvent.parentId) {
            return
        }
        loadSessions()
    }

    /**
     * Used for the first load that subclasses start in setEventTimezone, and passes a successful
     * list to the outer presenter's view.
     */
    inner class SessionDisposableObserver : WorkerDisposableSingleObserver<ArrayList<Session>>(view, true) {
        public override fun onSuccess(sessions: ArrayList<Session>) {
            super.onSuccess(sessions)
            this@BaseAgendaListPresenterImpl.view.setItems(sessions)
        }
    }

    /**
     * Both open calls hand the session to SessionHelper and register the resulting Completable
     * with a worker observer on the view.
     */
    public override fun openRecording(eventId: Long, session: Session) {
        addDisposable(
            SessionHelper.openReplayStream(openUriProvider, session)
                .subscribeWith(WorkerDisposableCompletableObserver(view, true))
        )
    }

    public override fun openLiveStream(eventId: Long, session: Session) {
        addDisposable(
            SessionHelper.openLiveStream(openUriProvider, session)
                .subscribeWith(WorkerDisposableCompletableObserver(view, true))
        )
    }
}
