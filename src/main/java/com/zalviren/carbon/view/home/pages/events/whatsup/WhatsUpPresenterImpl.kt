/*
 * Builds the card stack for an event screen and handles the actions taken on its cards.
 * loadWhatsUp first confirms the event is in Realm, retrying once, and stores it in the event
 * field. It then runs a chain on the io scheduler that fills one shared list in a fixed order:
 * today's earliest sessions, one random attendee suggestion, the newest announcement and one
 * random sponsor item. The list is then shuffled, a refer card may be appended, and a welcome card
 * is added if the list is still empty. The result goes to the view on the main thread. The UI
 * Realm lives from attachView to detachView, so every method that reads it must run between those
 * calls. Each generator opens and closes its own background Realm.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup

import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.ReferItem
import com.zalviren.carbon.model.base.WelcomeItem
import com.zalviren.carbon.model.base.WhatsUpItem
import com.zalviren.carbon.model.entity.Announcement
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.OpenMePageWithEditEvent
import com.zalviren.carbon.model.event.UpdateAttendeeEvent
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.HomeActivity
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.Sort
import org.joda.time.DateTime
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * Relies on the base presenter for view, tag, addDisposable and getEventBus.
 */
class WhatsUpPresenterImpl(
    private val eventInteractor: EventInteractor,
    private val connectionInteractor: ConnectionInteractor,
    private val attendeeInteractor: AttendeeInteractor
) : BaseListFragmentPresenterImpl<WhatsUpItem, WhatsUpView>(), WhatsUpPresenter {

    /**
     * Picks which attendee suggestion and which sponsor item go into the stack; one instance
     * serves every build.
     */
    private val random = SecureRandom()
    /**
     * Set by checkEventExistence and read later by generateSession for the timezone and by
     * addWelcomeItem for the name; it stays null until that lookup succeeds.
     */
    private var event: Event? = null
    /**
     * Opened in attachView and closed in detachView; as a lateinit, reading it before attachView
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var realm: Realm

    override fun retryAnnouncement(announcement: Announcement) {
        Logger.debug(tag, "executeAnnouncementPage() called with: announcement = [$announcement]")
        // No scheduler is applied, so this runs on the subscribing thread. It completes only when
        // the announcement's component, that component's event and the event's location all
        // resolve; any missing link ends in the error below, which goes to the worker observer.
        addDisposable(Completable.create { e: CompletableEmitter ->
            val component = announcement.getComponent(realm)
            if (component != null) {
                val event1 = component.getEvent(realm)
                if (event1 != null) {
                    event1.eventLocation?.let { location ->
                        view.showAnnouncements(component.id, location.timezone)
                        e.onComplete()
                        return@create
                    }
                }
            }
            e.onError(RuntimeException("could not fetch announcement detail"))
        }.subscribeWith(WorkerDisposableCompletableObserver(view, true)))
    }

    override fun addFriend(userId: Long) {
        Logger.debug(tag, "addConnection() called with: userId = [$userId]")
        addDisposable(connectionInteractor.createConnection(userId).subscribeWith(
            WorkerDisposableSingleObserver(
                view, true
            )
        ))
    }

    override fun loadWhatsUp(eventId: Long) {
        Logger.debug(tag, "executeWhatsUp() called with: eventId = [$eventId]")
        // A retryCount of 0 permits exactly one retry; observing on the main thread makes
        // onComplete, and with it executeCardStack, start there.
        val completable =
            checkEventExistence(eventId, 0).observeOn(AndroidSchedulers.mainThread())
        addDisposable(
            object : WorkerDisposableCompletableObserver(view, true) {
                override fun onComplete() {
                    super.onComplete()
                    // Runs only after the event lookup has succeeded, so the event field is set
                    // when generateSession and addWelcomeItem read it.
                    executeCardStack(eventId)
                }
            }.let { completable.subscribeWith(it) })
    }

    override fun saveAttendeeNote(eventId: Long, attendeeId: Long, body: String) {
        val completable: Completable = attendeeInteractor.addContact(eventId, attendeeId, body)
        addDisposable(completable.subscribeWith(
            object : WorkerDisposableCompletableObserver(view, true) {
                override fun onComplete() {
                    super.onComplete()
                    // The message appears only after the server call completes; errors are left to
                    // the base observer.
                    view.showMessage(R.string.f1)
                }
            })
        )
    }

    override fun removeFriend(userId: Long) {
        Logger.debug(tag, "removeConnection() called with: userId = [$userId]")
        val updated: Boolean
        // A local Realm connection means the removal goes to the server and counts as done;
        // without one, the helper's return value decides whether the message below is shown.
        val connection = ConnectionHelper.findConnectionByUserId(realm, userId)
        if (connection != null) {
            val completable = connectionInteractor.removeConnection(userId)
            addDisposable(completable.subscribeWith(WorkerDisposableCompletableObserver(view, true)))
            updated = true
        } else {
            updated = AttendeeHelper.notifyProfileAttendeesUpdated(realm, getEventBus(), userId)
        }
        if (!updated) {
            view.showMessage(R.string.E3)
        }
    }

    override fun showMyProfile() {
        // Outside HomeActivity, openHome runs first and the bus post waits behind a 750 ms
        // main-thread timer; inside it, the post happens at once.
        if (view.baseActivity2 !is HomeActivity) {
            val completable = Completable.create { emitter ->
                view.openHome()
                emitter.onComplete()
            }.andThen(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                .andThen(Completable.create { emitter ->
                    getEventBus().post(OpenMePageWithEditEvent())
                    emitter.onComplete()
                })
            completable.subscribe(WorkerDisposableCompletableObserver(view, true))
        } else {
            getEventBus().post(OpenMePageWithEditEvent())
        }
    }

    @Subscribe
    @Synchronized
    protected fun handleUpdateAttendeeEvent(updateAttendeeEvent: UpdateAttendeeEvent) {
        Logger.debug(tag,"handleUpdateAttendeeEvent() called with: updateAttendeeEvent = [$updateAttendeeEvent]")
        val data = updateAttendeeEvent.getObject()
        if (data is WhatsUpItem) {
            view.updateItem(data, updateAttendeeEvent.isRemoved || data.isBanned)
        }
    }

    private fun executeCardStack(eventId: Long) {
        // Every step receives and returns the same ArrayList; only sessions may add several items,
        // and each other step adds at most one. Shuffling comes after sponsor and before refer, so
        // refer and welcome cards stay at the end. Example: two 9:00 sessions, one suggestion, one
        // announcement and one sponsor give five shuffled items, then a refer card sixth if
        // eligible.
        addDisposable(generateSession(eventId, ArrayList())
            .flatMap { list: ArrayList<WhatsUpItem> -> generateFriendSuggestion(eventId, list) }
            .flatMap { list: ArrayList<WhatsUpItem> -> generateAnnouncement(eventId, list) }
            .flatMap { list: ArrayList<WhatsUpItem> -> generateSponsor(eventId, list) }
            .flatMap { list: ArrayList<WhatsUpItem> ->
                ListUtils.shuffleList(list)
                Single.just(list)
            }
            .flatMap { list: ArrayList<WhatsUpItem> -> generateRefer(eventId, list) }
            .flatMap { list: ArrayList<WhatsUpItem> -> addWelcomeItem(list) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<WhatsUpItem>>(view, true) {
                override fun onSuccess(whatsUpItems: ArrayList<WhatsUpItem>) {
                    super.onSuccess(whatsUpItems)
                    this@WhatsUpPresenterImpl.view.setItems(whatsUpItems)
                    // Starts the timer only after the items are on screen.
                    scheduleEmptyStateCheck()
                }
            })
        )
    }

    /**
     * Three seconds after setItems, the view scrolls to position 1 unless it reports that the user
     * has already scrolled; errors are only logged.
     */
    private fun scheduleEmptyStateCheck() {
        addDisposable(
            Completable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        Logger.debug(tag, "onComplete() called")
                        if (!view.isScrolled) {
                            view.scrollToPosition(1)
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.errorWithThrowable(tag, "onError: ", e)
                    }
                })
        )
    }

    override fun attachView(mvpView: WhatsUpView, disposable: CompositeDisposable) {
        // The Realm is opened before the base attach so it exists before any presenter call can
        // reach it.
        realm = Realm.getDefaultInstance()
        super.attachView(mvpView, disposable)
    }

    override fun detachView(closeRealm: Boolean) {
        // This Realm is closed whatever closeRealm says; the flag is only passed on to the base
        // class.
        RealmInteractorImpl.closeRealmInstance2(realm)
        super.detachView(closeRealm)
    }

    // Retries once after a delay before giving up and opening home.
    private fun checkEventExistence(
        eventId: Long,
        retryCount: Long
    ): Completable {
        // The lookup result replaces the event field on every attempt, so a failed retry leaves it
        // null.
        return Completable.create { emitter ->
            event = RealmInteractorImpl.findCopyById(
                realm,
                Event::class.java,
                eventId
            )
            if (event != null) {
                emitter.onComplete()
            } else {
                emitter.onError(RuntimeException("executeWhatsUp: Unable to fetch event by eventId: $eventId"))
            }
        }.onErrorResumeNext { throwable: Throwable ->
            if (retryCount < 1) {
                Completable.timer(7, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).andThen(checkEventExistence(eventId, retryCount + 1))
            } else {
                view.openHome()
                Completable.error(throwable)
            }
        }
    }

    private fun addWelcomeItem(welcomeItems: ArrayList<WhatsUpItem>): Single<ArrayList<WhatsUpItem>> {
        // A welcome card is added only when no earlier step contributed and the event field is
        // loaded; otherwise the list passes through unchanged.
        if (ListUtils.isEmpty(welcomeItems)) {
            event?.let { welcomeItems.add(WelcomeItem(it.name)) }
        }
        return Single.just(welcomeItems)
    }

    private fun generateSession(eventId: Long, whatsUpItemList: ArrayList<WhatsUpItem>):
            Single<ArrayList<WhatsUpItem>> =
        RealmInteractorImpl.openRealmAsync()
            .flatMap { stepRealm: Realm ->
                getEventSessionList(stepRealm, eventId, false)
                    .flatMap { sessions ->
                        getEventSessionList(stepRealm, eventId, true)
                            .map { hiddenSessions ->
                                sessions.addAll(hiddenSessions)
                                // The manual=true results are appended to the manual=false list,
                                // and that merged list continues.
                                sessions
                            }
                    }
                    .flatMap { sessions: MutableList<Session> ->
                        if (ListUtils.isNotEmpty(sessions)) {
                            // Sessions are used only when the event field and its location are
                            // present. The ascending sort is required because
                            // filterSessionsWithinDay stops at the first start time differing from
                            // the earliest. Example: 10:00, 9:00, 9:00 sorts to 9:00, 9:00, 10:00,
                            // and both 9:00 sessions are kept.
                            event?.let { currentEvent ->
                                sessions.sortWith { session1: Session, session2: Session ->
                                    session1.startTime.compareTo(session2.startTime)
                                }
                                currentEvent.eventLocation?.let { location ->
                                    val todaySessions: MutableList<Session> =
                                        filterSessionsWithinDay(
                                            sessions,
                                            location.timezone!!
                                        )
                                    if (ListUtils.isNotEmpty(todaySessions)) {
                                        whatsUpItemList.addAll(todaySessions)
                                    }
                                }
                            }

                        }
                        Single.just(whatsUpItemList)
                    }
                    .doFinally { RealmInteractorImpl.closeRealmInstance2(stepRealm) }
            }

    private fun generateSponsor(eventId: Long, welcomeItems: ArrayList<WhatsUpItem>):
            Single<ArrayList<WhatsUpItem>> =
        RealmInteractorImpl.openRealmAsync()
            .flatMap { stepRealm: Realm ->
                getEventSponsorItemList(stepRealm, eventId, false)
                    .flatMap { sposories ->
                        getEventSponsorItemList(stepRealm, eventId, true)
                            .map { hiddenSposories ->
                                sposories.addAll(hiddenSposories)
                                sposories
                            }
                    }
                    .flatMap { items ->
                        if (ListUtils.isNotEmpty(items)) {
                            // nextInt(size) returns 0 to size minus 1; the non-empty check matters
                            // because nextInt(0) throws.
                            welcomeItems.add(items[random.nextInt(items.size)])
                        }
                        Single.just(welcomeItems)
                    }
                    .doFinally { RealmInteractorImpl.closeRealmInstance2(stepRealm) }
            }

    private fun generateFriendSuggestion(eventId: Long, welcomeItems: ArrayList<WhatsUpItem>):
            Single<ArrayList<WhatsUpItem>> =
        RealmInteractorImpl.openRealmAsync()
            .flatMap { stepRealm: Realm ->
                val event = RealmInteractorImpl.findCopyById(
                    stepRealm,
                    Event::class.java,
                    eventId
                )
                if (event != null) {
                    getFriendSuggestionList(
                        stepRealm,
                        eventId, SessionManager.getCurrentProfile()!!
                    )
                        .flatMap { items ->
                            if (ListUtils.isNotEmpty(items)) {
                                welcomeItems.add(items[random.nextInt(items.size)])
                            }
                            Single.just(welcomeItems)
                        }
                        .doFinally { RealmInteractorImpl.closeRealmInstance2(stepRealm) }
                } else {
                    // With no event, the list passes through unchanged, and this Realm must still
                    // be closed.
                    Single.just(welcomeItems)
                        .doFinally { RealmInteractorImpl.closeRealmInstance2(stepRealm) }
                }
            }

    private fun generateAnnouncement(eventId: Long, welcomeItems: ArrayList<WhatsUpItem>):
            Single<ArrayList<WhatsUpItem>> =
        RealmInteractorImpl.openRealmAsync()
            .flatMap { stepRealm: Realm ->
                getEventAnnouncementList(stepRealm, eventId, false)
                    .flatMap { announcements ->
                        getEventAnnouncementList(stepRealm, eventId, true)
                            .map { hiddenAnnouncements ->
                                announcements.addAll(hiddenAnnouncements)
                                announcements
                            }
                    }
                    .flatMap { items ->
                        if (ListUtils.isNotEmpty(items)) {
                            // Sorting by postTime in descending order puts the newest announcement
                            // at index 0; only that one is added.
                            items.sortWith { announcement1: Announcement, announcement2: Announcement ->
                                announcement2.postTime.compareTo(announcement1.postTime)
                            }
                            val latest: Announcement = items[0]
                            welcomeItems.add(latest)
                        }
                        Single.just(welcomeItems)
                    }
                    .doFinally { RealmInteractorImpl.closeRealmInstance2(stepRealm) }
            }

    private fun generateRefer(eventId: Long, welcomeItems: ArrayList<WhatsUpItem>): Single<ArrayList<WhatsUpItem>> =
        RealmInteractorImpl.openRealmAsync()
            .flatMap { stepRealm: Realm ->
                if (ListUtils.isNotEmpty(welcomeItems)) {
                    val event = RealmInteractorImpl.findCopyById(stepRealm, Event::class.java, eventId)
                    if (event != null) {
                        if (event.isReferEnabled) {
                            return@flatMap generateReferItemList(
                                stepRealm,
                                eventId,
                                welcomeItems
                            ).doFinally { RealmInteractorImpl.closeRealmInstance2(stepRealm) }
                        }
                    }
                }
                Single.just(welcomeItems)
                    .doFinally { RealmInteractorImpl.closeRealmInstance2(stepRealm) }
            }

    private fun generateReferItemList(realm: Realm, eventId: Long, welcomeItems: ArrayList<WhatsUpItem>): Single<ArrayList<WhatsUpItem>> {
        return countFriendSuggestions(realm, eventId, SessionManager.getCurrentProfile()!!)
                .flatMap { friendCount: Long ->
                    if (friendCount > 0) {
                        // Trace: 61 suggestions give ceil(2.03) = 3, so ReferItem(3) is added.
                        // Exactly 30 gives 1, which is not above 1, so no card is added. 31 gives
                        // 2.
                        val refers = ceil((friendCount.toFloat() / 30).toDouble())
                        if (refers > 1) {
                            welcomeItems.add(ReferItem(refers.toInt()))
                        }
                    }
                    Single.just(welcomeItems)
                }
    }

    private fun getEventSponsorItemList(
        realm: Realm,
        eventId: Long,
        manual: Boolean
    ): Single<MutableList<Item>> {
        // The manual flag is forwarded unchanged; results are copied out of the given Realm, which
        // the caller closes afterwards.
        return eventInteractor.getItems(realm, eventId, 8, manual).flatMap { items ->
            Single.just(RealmInteractorImpl.copyListFromRealm(realm, items))
        }
    }

    private fun getEventAnnouncementList(
        realm: Realm,
        eventId: Long,
        manual: Boolean
    ): Single<MutableList<Announcement>> {
        // Cached announcements are copied out because the caller closes this Realm in doFinally.
        return eventInteractor.getCachedAnnouncements(realm, eventId, manual)
            .flatMap { announcements: RealmResults<Announcement> ->
                Single.just(
                    RealmInteractorImpl.copyListFromRealm(
                        realm,
                        announcements
                    )
                )
            }
    }

    private fun getEventSessionList(
        realm: Realm,
        eventId: Long,
        manual: Boolean
    ): Single<MutableList<Session>> {
        // Sessions are copied out so the sorted list still works after the step's Realm closes.
        return eventInteractor.getSessions(realm, eventId, manual).flatMap { sessions ->
            Single.just(RealmInteractorImpl.copyListFromRealm(realm, sessions))
        }
    }

    private fun getFriendSuggestionList(
        realm: Realm,
        eventId: Long,
        profile: Profile
    ): Single<List<Attendee>> {
        // The Realm query is capped at 4000 rows in descending id order. Attendees whose profile
        // is unknown, who are friends or who are pending are then dropped in memory, and the
        // survivors are copied out.
        return eventInteractor.queryAttendees(realm, eventId)
            .flatMap { profileRealmQuery: RealmQuery<Attendee> ->
                Single.just(
                    filterAttendeeQuery(profileRealmQuery, profile)
                        .limit(4000)
                        .sort("id", Sort.DESCENDING)
                        .findAll()
                )
            }
            .map { attendeeResults -> ArrayList(attendeeResults) }
            .toObservable()
            .flatMapIterable { list -> list }
            .filter { attendee: Attendee ->
                !attendee.getProfile().isUnknown && !attendee.isFriend && !attendee.isPending
            }
            .toList()
            .flatMap { data: List<Attendee> ->
                Single.just(
                    RealmInteractorImpl.copyListFromRealm(realm, data)
                )
            }
    }

    private fun countFriendSuggestions(
        realm: Realm,
        eventId: Long,
        profile: Profile
    ): Single<Long> =
        eventInteractor.queryAttendees(realm, eventId)
            .flatMap { profileRealmQuery: RealmQuery<Attendee> ->
                Single.just(filterAttendeeQuery(profileRealmQuery, profile).count())
            }

    private fun filterAttendeeQuery(
        profileRealmQuery: RealmQuery<Attendee>,
        profile: Profile
    ): RealmQuery<Attendee> =
        profileRealmQuery.isNotNull("profile")
            .notEqualTo("profile.userId", profile.userId)
            .equalTo("status", "active")
            .equalTo("profile.isUnknown", false)

    // Keeps only the earliest sessions starting within the next day.
    private fun filterSessionsWithinDay(list: List<Session>, timeZone: String
    ): MutableList<Session> {
        // Start of today in the event timezone. A session is kept when it starts strictly after
        // that instant and less than a day later. Example: a session at 23:59 is kept, one exactly
        // at midnight is not.
        val today = DateHelper.secondsToDateTime(DateHelper.getStartOfTodaySeconds(timeZone))
        val sessionList: MutableList<Session> = ArrayList()
        for (session in list) {
            val sessionTime: DateTime = DateHelper.secondsToDateTimeInZone(
                session.startTime.toLong(), timeZone
            )
            // 86400000 ms is one day
            if (sessionTime.isAfter(today) && sessionTime.millis - today.millis < 86400000L) {
                if (ListUtils.isNotEmpty(sessionList)) {
                    val firstSession = sessionList.getOrNull(0)
                    // The scan stops at the first kept-range session whose start time differs from
                    // the first one kept; this relies on the ascending sort done in
                    // generateSession.
                    if (firstSession != null && firstSession.startTime != session.startTime) {
                        break
                    }
                }
                sessionList.add(session)
            }
        }
        return sessionList
    }
}
