/*
 * Presents the agenda of sessions the user attends for one event, built on the shared agenda
 * presenter. Setting the timezone starts a delayed fetch of the event's sessions plus locally
 * loaded meetings. Only attended items are kept, and they are grouped with time headers and
 * delivered on the main thread. Session and meeting updates from the event bus become delayed
 * per-item updates, with meetings first converted to sessions and sent through the session
 * handler. Pending updates are kept in a second composite, which is passed to addDisposable,
 * cleared on attach and dropped on detach.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.my

import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.UpdateMeetingEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MyAgendaListPresenterImpl(
    eventInteractor: EventInteractor,
    sessionInteractor: SessionInteractor,
    openUriProvider: OpenUriProvider
) : BaseAgendaListPresenterImpl<MyAgendaListView>(
    eventInteractor, sessionInteractor, openUriProvider
), MyAgendaListPresenter {

    /**
     * Holds the pending delayed updates. While it is null, a new update still runs but is not
     * tracked, and clearing does nothing.
     */
    private var disposables2: CompositeDisposable? = null
    /**
     * Starts at -1 before any update. It remembers the session id of the latest update, so
     * repeated updates to the same session can cancel the one still waiting.
     */
    private var lastSessionId2: Long = -1

    @Synchronized
    private fun addLocalDisposable(disposable: Disposable) =
        disposables2?.add(disposable)

    @Synchronized
    private fun clearDisposables() =
        disposables2?.clear()

    @Synchronized
    private fun resetDisposables() {
        // A fresh composite replaces the old one instead of clearing it, so updates already
        // waiting for the previous session keep running.
        disposables2 = CompositeDisposable()
        disposables2?.let(::addDisposable)
    }

    override fun setEventTimezone(eventId: Long, timezone: String) {
        super.setEventTimezone(eventId, timezone)

        // The list is built again for the new timezone and tracked with the base presenter's
        // disposables.
        prepareSessionList(eventId, timezone)
            .subscribeWith(SessionDisposableObserver())
            .let(::addDisposable)
    }

    override fun detachView(isFinishing: Boolean) {
        super.detachView(isFinishing)
        // After this, updates are untracked until an update for a different session id creates a
        // new composite.
        disposables2 = null
    }

    override fun updateSessions(wholeItemList: ArrayList<Session>) {
        // Filters a copy on the io thread, so the caller's list is never changed. The time headers
        // (1) are dropped and built again; a session just added is not marked as a row yet.
        Single.just(ArrayList(wholeItemList))
            .toObservable()
            .flatMapIterable { it }
            .filter { it.listItemType != 1 }
            .toList()
            .map { ArrayList(it) }
            .flatMap(SessionHelper::getSessionListWithHeaders)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<Session>>(view, true) {
                override fun onSuccess(sessions: ArrayList<Session>) {
                    super.onSuccess(sessions)
                    this@MyAgendaListPresenterImpl.view.setItems(sessions)
                }
            })
            .let(::addDisposable)
    }

    override val delayMillis: Long get() {
        return 500
    }

    /**
     * Waits 500 ms on the io scheduler, fetches the event's sessions and appends them to every
     * meeting MeetingHelper loads. It keeps those that SessionHelper.isAttending accepts and adds
     * headers. For example, 3 fetched sessions and 2 meetings, of which 4 are attended, give 4
     * session rows plus their headers. The fetched list itself is extended by addAll.
     */
    override fun prepareSessionList(eventId: Long, timezone: String): Single<ArrayList<Session>> {
        return Completable.timer(500, TimeUnit.MILLISECONDS, Schedulers.io())
            .andThen(
                eventInteractor
                    .fetchSessions(eventId)
                    .flatMap { sessions: ArrayList<Session> ->
                        sessions.addAll(MeetingHelper.loadAllSessions())
                        Single.just(sessions)
                    }
                    .toObservable()
                    .flatMapIterable { it }
                    .filter(SessionHelper::isAttending)
                    .toList()
                    .map { ArrayList(it) }
            )
            .flatMap(SessionHelper::getSessionListWithHeaders)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun attachView(view: MyAgendaListView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)

        // Disposing updates still waiting from the previous attachment keeps them from reaching
        // the newly attached view.
        clearDisposables()
    }

    @Subscribe
    @Synchronized
    override fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        Logger.debug(
            tag, "handleUpdateSessionEvent() called with: updateSessionEvent = [" +
                    updateSessionEvent + "]"
        )

        // Events without a session are ignored.
        updateSessionEvent.`object`?.apply {
            //  reset disposables
            if (id != lastSessionId2) {
                // Two events for session 7 at 0 ms and 300 ms: the second clears the first, so
                // only one update is applied, at about 1050 ms.
                lastSessionId2 = id
                resetDisposables()
            } else {
                clearDisposables()
            }

            //  delay the update before applying it on the main thread
            val disposable = Completable
                .timer(750, TimeUnit.MILLISECONDS, Schedulers.io())
                .andThen(Single.just(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : FrameSingleObserver<Session>() {
                    override fun onSuccess(session: Session) {
                        super.onSuccess(session)
                        //  update event
                        this@MyAgendaListPresenterImpl.apply {
                            // The second argument is true when the event marks a removal or the
                            // session is no longer attended.
                            updateItem(
                                session,
                                updateSessionEvent.isRemoved || !SessionHelper.isAttending(
                                    session
                                )
                            )
                        }
                    }
                })
            //  keep track of the pending update
            addLocalDisposable(disposable)
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdateMeetingEvent(updateMeetingEvent: UpdateMeetingEvent) {
        Logger.debug(
            tag, "handleUpdateMeetingEvent() called with: updateMeetingEvent = [" +
                    updateMeetingEvent + "]"
        )

        updateMeetingEvent.`object`?.apply {
            handleUpdateSessionEvent(
                UpdateSessionEvent(
                    MeetingHelper.toSession(this),
                    updateMeetingEvent.isRemoved
                )
            )
        }
    }
}
