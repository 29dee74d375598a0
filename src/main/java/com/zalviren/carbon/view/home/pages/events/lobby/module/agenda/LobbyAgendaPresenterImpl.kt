/*
 * Presents the lobby agenda block: it loads a block's sessions into the local Realm store, picks a
 * day, and hands the view either a short summary or that day's full list. It also forwards join,
 * replay, live-stream and open-agenda actions. showBlock runs a chain through executeAgendaBlock,
 * getLobbySessionListHolder and getSessionsForDayOrSummary, which ends in a LobbySessionListHolder
 * bound on the view. Join results are posted as UpdateSessionEvent on the event bus, and
 * handleUpdateSessionEvent turns them into delayed item refreshes. Those refreshes live in a
 * separate CompositeDisposable that attachView creates and detachView clears.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.ConflictedSessionHolder
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.model.Day
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.provider.manager.OfflineErrorManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Extends the base lobby child-list presenter with Session items; the event interactor goes to the
 * base and is also returned by getEventInteractor.
 */
class LobbyAgendaPresenterImpl(private val eventInteractor: EventInteractor, private val sessionInteractor: SessionInteractor,
                               private val openUriProvider: OpenUriProvider) : BaseLobbyChildListPresenterImpl<Session, LobbyAgendaView>(eventInteractor), LobbyAgendaPresenter {

    /**
     * Holds the delayed session refresh subscriptions; it is null before attachView and after
     * detachView.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Id of the session whose refresh was last scheduled; it starts at -1, so the first update
     * event takes the reset branch unless a session id is -1.
     */
    private var lastSessionId = -1L

    override fun detachView(retainInstance: Boolean) {
        // Cancels pending refreshes before the container is dropped; nulling it afterwards makes
        // addSessionDisposable ignore late events.
        clearDisposables()
        disposables = null
        super.detachView(retainInstance)
    }

    override fun showBlock(block: LobbyBlock) {
        // A view that already shows items gets a summary of at most 4 sessions, while an empty
        // view gets the whole day through a null limit.
        val limit = if (view.hasItems()) 4 else null
        val timezone = view.timezone
        if (timezone != null) {
            addDisposable(executeAgendaBlock(timezone, block, limit)
                    .subscribeWith(object : WorkerDisposableSingleObserver<LobbySessionListHolder>(view, true) {
                        override fun onSuccess(result: LobbySessionListHolder) {
                            super.onSuccess(result)
                            this@LobbyAgendaPresenterImpl.view.bindDay(result.day)
                            this@LobbyAgendaPresenterImpl.view.showSessions(result.sessionAndHeaderList, result.hasMoreSessions)
                            this@LobbyAgendaPresenterImpl.view.showContent()
                            this@LobbyAgendaPresenterImpl.view.showContentState()
                            this@LobbyAgendaPresenterImpl.view.finish()
                        }

                        override fun onError(error: Throwable) {
                            // An OnPurposeException, such as the no-sessions case, skips the
                            // observer's default error handling; onBlockError runs either way.
                            if (error !is OnPurposeException) {
                                super.onError(error)
                            }
                            onBlockError()
                        }
                    }))
        } else {
            Logger.error(tag, "executeBlockChildList(): timezone is null")
            onBlockError(true)
        }
    }

    override fun joinSession(eventId: Long, session: Session, selectedReminder: ReminderOption?) {
        // The flag is the inverse of current attendance, so the same call joins when not attending
        // and leaves when attending.
        addDisposable(sessionInteractor.joinSession(eventId, session.componentId, session.id, !SessionHelper.isAttending(session), selectedReminder?.minutes)
                .subscribeWith(object : FrameSingleObserver<Session>() {
                    override fun onSuccess(joinedSession: Session) {
                        super.onSuccess(joinedSession)
                        // Clears the in-progress flag before broadcasting, so the refresh in
                        // handleUpdateSessionEvent shows the session without its joining state.
                        joinedSession.isJoining = false
                        eventBus.post(UpdateSessionEvent(joinedSession))
                    }

                    override fun onError(error: Throwable) {
                        super.onError(error)
                        // The original session is reset and broadcast so the view drops its
                        // joining state on failure too.
                        session.isJoining = false
                        eventBus.post(UpdateSessionEvent(session))

                        if (error is OnPurposeException) {
                            // The exception's data picks the reaction: a Session is broadcast as
                            // the current copy with an error dialog, a ConflictedSessionHolder
                            // opens the conflict dialog with its session list, and anything else
                            // shows the plain message.
                            val `object` = error.data
                            if (`object` is Session) {
                                eventBus.post(UpdateSessionEvent(`object`))
                                view.showErrorDialog(error.title, error.message ?: "")
                            } else if (`object` is ConflictedSessionHolder) {
                                view.showConflictDialog(error.title, error.message
                                        ?: "", `object`.conflictedSessionList)
                            } else {
                                view.showMessage(error.message)
                            }
                        } else if (OfflineErrorManager.isOfflineError(error)) {
                            view.showMessage(R.string.no_internet_connection)
                        }
                    }
                }))
    }

    override fun loadSessions(eventId: Long?) {
        if (eventId != null) {
            // Opens a Realm asynchronously and looks up the event's agenda component in it before
            // the view opens that component.
            addDisposable(RealmInteractorImpl.openRealmAsync()
                    .flatMap { eventInteractor.getAgendaComponent(it, eventId) }
                    .subscribeWith(object : WorkerDisposableSingleObserver<Component>(view, true) {
                        override fun onSuccess(component: Component) {
                            super.onSuccess(component)
                            this@LobbyAgendaPresenterImpl.view.openAgendaComponent(component)
                        }
                    }))
        } else {
            view.showMessage(R.string.something_went_wrong)
            Logger.error(tag, "openAgendaComponent() called with null eventId")
        }
    }

    override fun viewRecording(eventId: Long, session: Session) {
        addDisposable(SessionHelper.openReplayStream(openUriProvider, session)
                .subscribeWith(WorkerDisposableCompletableObserver(view, true)))
    }

    override fun attachView(view: LobbyAgendaView, parentDisposables: CompositeDisposable) {
        super.attachView(view, parentDisposables)
        // A fresh session container is created on every attach, replacing the one nulled by
        // detachView.
        resetDisposables()
    }

    override fun getEventInteractor(): EventInteractor =
            eventInteractor

    override fun joinLiveStream(eventId: Long, session: Session) {
        addDisposable(SessionHelper.openLiveStream(openUriProvider, session)
                .subscribeWith(WorkerDisposableCompletableObserver(view, true)))
    }

    // Session update work gets its own container, itself tracked by the presenter's disposables
    @Synchronized
    private fun resetDisposables() {
        // The previous container is not cleared here, so refreshes already scheduled in it still
        // run.
        disposables = CompositeDisposable()
        addDisposable(disposables!!)
    }

    @Synchronized
    private fun clearDisposables() {
        // Null-checked because events can arrive before attach or after detach.
        if (disposables != null) {
            disposables!!.clear()
        }
    }

    @Synchronized
    private fun addSessionDisposable(disposable: Disposable) {
        // With no container, the disposable is not tracked and its work is left running.
        if (disposables != null) {
            disposables!!.add(disposable)
        }
    }

    private fun executeAgendaBlock(timezone: String, block: LobbyBlock, limit: Int?): Single<LobbySessionListHolder> {
        val componentId = block.componentId
        // Only the completion of the block-contents request matters: its result is ignored, and
        // the sessions are read from a Realm opened after it finishes.
        return ComponentHelper.fetchComponent(componentId)
                .flatMap { component: Component ->
                    val eventId = component.eventId
                    eventInteractor.getLobbyBlockContents(eventId, componentId, block.id, "agenda")
                            .ignoreElement()
                            .andThen(RealmInteractorImpl.openRealmAsync())
                            .flatMap { realm: Realm -> getLobbySessionListHolder(realm, eventId, timezone, limit) }
                }
    }

    /**
     * The chosen day is the one, in the event timezone, on which the first session found from
     * today's start ends; that session's endTime seconds are turned into milliseconds before
     * building the Day.
     */
    private fun getLobbySessionListHolder(realm: Realm, eventId: Long, timezone: String, limit: Int?): Single<LobbySessionListHolder> {
        // Start of today in the event timezone, in seconds, computed at subscription time; a start
        // of day at 1_700_006_400_000 ms gives 1_700_006_400.
        return Single.create { emitter: SingleEmitter<Long> ->
            emitter.onSuccess(CalendarHelper.
                    today(timezone).
                    startOfDay.millis / 1000
            )
        }
                .flatMap { startTimestamp: Long ->
                    val realmQuery = eventInteractor.getFirstSessionAfterTimestampQuery(realm, eventId, startTimestamp)
                    realmQuery
                }
                .flatMap { realmQuery: RealmQuery<Session> ->
                    val session = RealmInteractorImpl.copyObjectFromRealm(realm, realmQuery.findFirst())
                    if (session != null) {
                        Single.just(session)
                    } else {
                        Single.error<Session>(OnPurposeException("Couldn't find any sessions"))
                    }
                }
                .flatMap { session: Session -> Single.just(Day(DateTime(session.endTime.toLong() * 1000, DateTimeZone.forID(timezone)))) }
                .flatMap { day: Day ->
                    getSessionsForDayOrSummary(realm, eventId, limit, day)
                }
    }

    private fun getSessionsForDayOrSummary(realm: Realm, eventId: Long, limit: Int?, day: Day): Single<LobbySessionListHolder> {
        // A limit means summary mode, anchored on the server's current time in seconds; no limit
        // loads the whole day.
        return if (limit != null) {
            getSummaryListHolder(realm, eventId, limit, day, ChatHelper.getServerTimeSeconds())
        } else {
            getSessionsForDay(realm, eventId, day)
        }
    }

    private fun getSessionsForDay(realm: Realm, eventId: Long, day: Day): Single<LobbySessionListHolder> {
        // Covers the day from its first to its last second with no limit, and the resulting holder
        // always reports no more sessions.
        val sessionRealmResults: Single<RealmResults<Session>> = eventInteractor.getFilteredSessions(realm, eventId, day.startOfDay.millis / 1000, day.endOfDay.millis / 1000, null, true)
        return sessionRealmResults.flatMap { sessionResultsOnTimeframe: RealmResults<Session>? ->
            val sessionList = RealmInteractorImpl.copyListFromRealm(realm, sessionResultsOnTimeframe)
            createDaySessionListHolder(day, sessionList, false)
        }
    }

    // Upcoming sessions of the day first; if fewer than the limit, fill up with the day's earlier sessions
    private fun getSummaryListHolder(realm: Realm, eventId: Long, limit: Int, day: Day, timezoneOffset: Long): Single<LobbySessionListHolder> {
        val startTimestamp = day.startOfDay.millis / 1000
        val endTimestamp = day.endOfDay.millis / 1000
        // timezoneOffset carries the current server time here, so this first query spans from now
        // to the end of the day, capped at the limit.
        return eventInteractor.getFilteredSessions(realm, eventId, timezoneOffset, endTimestamp, limit, true)
                .flatMap { sessionResultsOnTimeframe: RealmResults<Session> ->
                    val sessionList = ArrayList<Session>()
                    if (ListUtils.isNotEmpty(sessionResultsOnTimeframe)) {

                        sessionList.addAll(RealmInteractorImpl.copyListFromRealm(realm, sessionResultsOnTimeframe))
                    }
                    // For example, limit 4 with 1 upcoming session gives newLimit 3, so up to 3
                    // sessions from the start of the day until now are fetched and placed before
                    // the upcoming one.
                    if (sessionResultsOnTimeframe.size < limit) {
                        val newLimit = limit - sessionResultsOnTimeframe.size
                        eventInteractor.getFilteredSessions(realm, eventId, startTimestamp, timezoneOffset, newLimit, false)
                                .flatMap { sessionResultsOnPastTimeframe: RealmResults<Session>? ->
                                    var finalSessionList = ArrayList<Session>()
                                    val pastList = if (ListUtils.isNotEmpty(sessionResultsOnPastTimeframe))
                                        RealmInteractorImpl.copyListFromRealm(realm, sessionResultsOnPastTimeframe)
                                    else ArrayList()
                                    finalSessionList.addAll(pastList)
                                    finalSessionList.addAll(sessionList)
                                    Single.just(finalSessionList)
                                }
                    } else Single.just(sessionList)
                }
                .flatMap { finalSessionList -> calculateHasMore(realm, eventId, limit, startTimestamp, endTimestamp).flatMap { has -> createDaySessionListHolder(day, finalSessionList, has) } }
    }


    /**
     * Receives the day's start and end timestamps in its timezoneOffset and day parameters, and
     * reports whether the query querySessions returns for that span counts more than the limit;
     * for example, 6 sessions against limit 4 gives true.
     */
    private fun calculateHasMore(realm: Realm, eventId: Long, limit: Int, timezoneOffset: Long, day: Long): Single<Boolean> {
        val realmQuerySingle: Single<RealmQuery<Session>> = eventInteractor.querySessions(realm, eventId, timezoneOffset, day)
        val hasMore = realmQuerySingle.flatMap { daySessionsRealmQuery: RealmQuery<Session>? -> Single.just(daySessionsRealmQuery!!.count() > limit) }
        return hasMore
    }

    private fun createDaySessionListHolder(day: Day, sessionList: ArrayList<Session>, hasMore: Boolean): Single<LobbySessionListHolder> {
        // Wraps the list returned by SessionHelper together with the day and the more flag into
        // the holder that showBlock binds.
        return SessionHelper.getLobbySessionListAsStarterHeader(sessionList).flatMap { sessionsAndHeaderList: ArrayList<Session> -> Single.just(LobbySessionListHolder(day, sessionsAndHeaderList, hasMore)) }
    }

    @Subscribe
    @Synchronized
    private fun handleUpdateSessionEvent(event: UpdateSessionEvent?) {
        Logger.debug(tag, "handleUpdateSessionEvent() called with: updateSessionEvent = [$event]")
        event!!.`object`?.let{
            // Repeated updates for the same session cancel its pending refresh, so only the last
            // one within 750 ms reaches the view; a different session gets a new container and
            // leaves the previous session's refresh running.
            if (it.id != lastSessionId) {
                lastSessionId = it.id
                resetDisposables()
            } else {
                clearDisposables()
            }

            // Refresh the session on the view after a short delay, if it is still listed
            val observer = Completable
                    .timer(750, TimeUnit.MILLISECONDS, Schedulers.io())
                    .andThen(Single.just(it))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : FrameSingleObserver<Session>() {
                        override fun onSuccess(session: Session) {
                            super.onSuccess(session)
                            // Only sessions still in the view's list are refreshed, so one removed
                            // during the delay is ignored.
                            val foundSession = view.getItems().find { item: Session -> item.id == session.id }
                            if (foundSession != null) {
                                updateSessionOnView(session)
                            }
                        }
                    })
            // Tracked in the session container so a later event or detachView can cancel the
            // delayed refresh.
            addSessionDisposable(observer)


        }


    }

    /**
     * Result of the showBlock chain: the chosen day, the list to show, and whether the day has
     * more sessions than were listed; as an inner class, each instance keeps a reference to the
     * presenter.
     */
    inner class LobbySessionListHolder(val day: Day, val sessionAndHeaderList: ArrayList<Session>, val hasMoreSessions: Boolean)

    @Synchronized
    private fun updateSessionOnView(session: Session) {
        view.updateItem(session, false)
    }
}
