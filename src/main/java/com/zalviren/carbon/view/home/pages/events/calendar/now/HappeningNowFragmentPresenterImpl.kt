/*
 * Builds the "happening now" list for an event. After a short delay it fetches the event's
 * sessions and all stored meetings, and keeps those already running at the current server time or
 * starting within the next 15 minutes. It sorts them by start minute, with meetings first. Each
 * build also schedules a one-shot reload timer for the next moment the list could change; the
 * timer is held in a local CompositeDisposable that attachView creates and detachView drops.
 * Meeting updates from the event bus are fed into the session update path.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now

import com.zalviren.carbon.model.entity.Meeting
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.UpdateMeetingEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.model.event.UpdateSessionListEvent
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.FrameSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

open class HappeningNowFragmentPresenterImpl(eventInteractor: EventInteractor, sessionInteractor: SessionInteractor, meetingInteractor: MeetingInteractor, openUriProvider: OpenUriProvider) : BaseAgendaListPresenterImpl<HappeningNowFragmentView>(eventInteractor, sessionInteractor, openUriProvider), HappeningNowFragmentPresenter {
    /**
     * Holds only the pending reload timer. It is null before attachView and after detachView, and
     * then adds and clears do nothing.
     */
    private var disposables: CompositeDisposable? = null
    @Synchronized
    private fun addLocalDisposable(disposable: Disposable) {
        disposables?.add(disposable)
    }

    @Synchronized
    private fun clearDisposables() {
        disposables?.clear()
    }

    // schedules a reload for when the next session or meeting starts, or a listed session ends, within the next hour
    @Synchronized
    private fun executeNextHappeningSyncTask(eventId: Long, sessionList: ArrayList<Session>) {
        // Cancels any earlier timer, so at most one reload is pending.
        clearDisposables()
        // emitWindowEnd yields the server time plus 900 seconds, so serverTimeSec below is the end
        // of the 15-minute window, not the current time, and the queries look for starts after
        // that point.
        val task: Disposable = Single.create<Int> { emitter -> emitWindowEnd(emitter) }
                .flatMap { serverTimeSec ->
                    val currentTimeSec = serverTimeSec.toLong()
                    // The search reaches one hour past the window end, so minDelay starts at 3600.
                    // Example: a server time of 1000 gives a window end of 1900, hourEndSec 5500
                    // and minDelay 3600.
                    val hourEndSec = (DateHelper.secondsToDateTimeInZone(currentTimeSec, "Etc/UTC").plusHours(1).millis / 1000).toInt()
                    var minDelay = hourEndSec - serverTimeSec
                    // use closes this Realm after the queries; the copied lists stay readable
                    // afterwards.
                    Realm.getDefaultInstance().use { realm ->
                        // session
                        val componentSessionQuery: RealmQuery<Session> = componentSessionsQuery(realm, eventId)
                        // Only the earliest matching session of this event is taken, because of
                        // the ascending sort and limit(1).
                        val componentSessions: ArrayList<Session> = RealmInteractorImpl.copyListFromRealm(realm, componentSessionQuery
                                .sort("startTime", Sort.ASCENDING)
                                .greaterThan("startTime", serverTimeSec)
                                .lessThanOrEqualTo("startTime", hourEndSec)
                                .limit(1)
                                .findAll())
                        if (ListUtils.isNotEmpty(componentSessions)) {
                            // In the example, a session starting at 2500 gives 600, which replaces
                            // 3600.
                            val sessionDecrease: Int = componentSessions.get(0).getStartTime() - serverTimeSec
                            if (sessionDecrease < minDelay) {
                                minDelay = sessionDecrease
                            }
                        }

                        // meeting
                        val meetingQuery: RealmQuery<Meeting> = realm.where(Meeting::class.java)
                        // Meetings are not filtered by event: the earliest stored meeting in the
                        // same range competes the same way.
                        val meetings: ArrayList<Meeting> = RealmInteractorImpl.copyListFromRealm(realm, meetingQuery
                                .sort("startTime", Sort.ASCENDING)
                                .greaterThan("startTime", serverTimeSec)
                                .lessThanOrEqualTo("startTime", hourEndSec)
                                .limit(1)
                                .findAll())
                        if (ListUtils.isNotEmpty(meetings)) {
                            val meetingDecrease: Int = (meetings.get(0).getStartTime() - currentTimeSec).toInt()
                            if (meetingDecrease < minDelay) {
                                minDelay = meetingDecrease
                            }
                        }
                    }
                    // end meeting


                    // calculate end time
                    if (ListUtils.isNotEmpty(sessionList)) {
                        // End times are measured from a fresh server time, not from the window
                        // end, and only sessions still running count. In the example, a listed
                        // session ending at 1300 gives 300, lowering the delay to 300.
                        val serverTimestamp: Int = ChatHelper.getServerTimeSeconds().toInt()
                        for (session in sessionList) {
                            val diffTime: Int = session.getEndTime() - serverTimestamp
                            if (diffTime > 0 && diffTime < minDelay) {
                                minDelay = diffTime
                            }
                        }
                    }
                    Single.just(minDelay)
                }
                .flatMap(io.reactivex.rxjava3.functions.Function<Int, SingleSource<Boolean>> { delayTime ->
                    if (delayTime > 0) Completable.timer(delayTime + 5L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).andThen(Single.just(true)) else Single.just(false)
                })
                .subscribeWith(object : FrameSingleObserver<Boolean>() {
                    override fun onSuccess(aBoolean: Boolean) {
                        super.onSuccess(aBoolean)
                        if (aBoolean) {
                            loadSessions()
                        }
                    }
                })
        // Kept in the local composite, so detachView or the next list build can cancel it; after
        // detach it is not stored.
        addLocalDisposable(task)
    }

    private fun emitWindowEnd(emitter: SingleEmitter<Int>) {
        val nextCheckSeconds = ChatHelper.getServerTimeSeconds()
        // Uses the same 900-second length as the bucket in prepareSessionList, but computed in
        // UTC.
        val bucketEndTime: Int = ((DateHelper.secondsToDateTimeInZone(nextCheckSeconds, "Etc/UTC").plusSeconds(15 * 60).millis / 1000).toInt())
        emitter.onSuccess(bucketEndTime)
    }

    /**
     * Adds each meeting, converted to a Session, that is already running at windowStart or starts
     * strictly inside the window. A start exactly at windowStart or windowEnd matches neither
     * branch.
     */
    private fun addMeetingsInWindow(timezone: String?, windowStart: DateTime, windowEnd: DateTime,
                                    meetings: ArrayList<Meeting>, target: ArrayList<Session>) {
        for (meeting in meetings) {
            val startTime: DateTime = DateHelper.secondsToDateTimeInZone(meeting.getStartTime().toLong(), timezone)
            val endTime: DateTime = DateHelper.secondsToDateTimeInZone(MeetingHelper.getEndTime(meeting).toLong(), timezone)
            if (startTime.isBefore(windowStart)) {
                if (endTime.isAfter(windowStart)) {
                    target.add(MeetingHelper.toSession(meeting))
                }
            } else if (startTime.isAfter(windowStart) && startTime.isBefore(windowEnd)) {
                target.add(MeetingHelper.toSession(meeting))
            }
        }
    }

    /**
     * Same window rule as addMeetingsInWindow. While the view header reads MY_AGENDA, sessions the
     * user is not attending are skipped first. Example: for a 10:00–10:15 window, a 9:30–10:30
     * session is kept, but a 9:00–9:45 session and one starting at 10:20 are not.
     */
    private fun addSessionsInWindow(timezone: String?, windowStart: DateTime, windowEnd: DateTime,
                                    sessions: ArrayList<Session>, target: ArrayList<Session>) {
        for (session in sessions) {
            if ("MY_AGENDA" == view.getHeaderText()) {
                if (!SessionHelper.isAttending(session)) {
                    continue
                }
            }
            val startTime: DateTime = DateHelper.secondsToDateTimeInZone(session.getStartTime().toLong(), timezone)
            val endTime: DateTime = DateHelper.secondsToDateTimeInZone(session.getEndTime().toLong(), timezone)
            if (startTime.isBefore(windowStart)) {
                if (endTime.isAfter(windowStart)) {
                    target.add(session)
                }
            } else if (startTime.isAfter(windowStart) && startTime.isBefore(windowEnd)) {
                target.add(session)
            }
        }
    }

    override fun setEventTimezone(eventId: Long, timezone: String) {
        super.setEventTimezone(eventId, timezone)
        // Builds the list as soon as the timezone is known; this subscription goes into the base
        // disposables, not the local composite.
        addDisposable(prepareSessionList(eventId, timezone).subscribeWith(SessionDisposableObserver()))
    }

    override fun detachView(disconnect: Boolean) {
        // The pending timer is cancelled and the field nulled before the base detach, so later
        // adds are ignored.
        clearDisposables()
        disposables = null
        super.detachView(disconnect)
    }

    override fun prepareSessionList(eventId: Long, timezone: String): Single<ArrayList<Session>> {
        // Cancels the pending reload at once, since this build schedules a new one when it
        // finishes.
        clearDisposables()
        // Waits 500 ms on the io scheduler before fetching.
        return Completable.timer(500, TimeUnit.MILLISECONDS, Schedulers.io())
                .andThen(getComponentSessions(eventId).flatMap { sessions ->
                    RealmInteractorImpl.openRealmAsync().flatMap { realm ->
                        val list: ArrayList<Session> = ArrayList<Session>()

                        // bucket time
                        val bucketStart: DateTime = DateHelper.secondsToDateTimeInZone(ChatHelper.getServerTimeSeconds(), timezone)
                        // The bucket runs 900 seconds from the current server time, in the event
                        // timezone.
                        val bucketEnd: DateTime = bucketStart.plusSeconds(15 * 60)

                        // sessions in bucket
                        addSessionsInWindow(timezone, bucketStart, bucketEnd, sessions, list)

                        // meetings in bucket
                        val meetings: ArrayList<Meeting> = MeetingHelper.getAllMeetingsCopy(realm)
                        // Meetings come from every stored meeting and are appended after the
                        // sessions, before sorting.
                        addMeetingsInWindow(timezone, bucketStart, bucketEnd, meetings, list)
                        Single.just(list)
                    }
                })
                .flatMap { list ->
                    list.sortWith(object : Comparator<Session> {
                        // sort by min - session & meeting
                        // meeting at top first
                        override fun compare(o1: Session, o2: Session): Int {
                            // Integer division compares whole minutes, so starts at 3600 and 3659
                            // tie and the meeting goes first; two sessions in the same minute
                            // compare as 0.
                            var comparison: Int = (o1.getStartTime() / 60).compareTo(o2.getStartTime() / 60)
                            if (comparison == 0) {
                                if (o1.isMeeting && !o2.isMeeting) {
                                    comparison = -1
                                } else if (!o1.isMeeting && o2.isMeeting) {
                                    comparison = 1
                                }
                            }
                            return comparison
                        }
                    })
                    Single.just(list)
                }
                .flatMap { sessions ->
                    executeNextHappeningSyncTask(eventId, sessions)
                    Single.just(sessions)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun attachView(view: HappeningNowFragmentView, compositeDisposable: CompositeDisposable) {
        // Created before the base attach and registered through addDisposable, so disposing the
        // base disposables also disposes the pending timer.
        disposables = CompositeDisposable()
        super.attachView(view, compositeDisposable)
        addDisposable(disposables)
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateMeetingEvent(updateMeetingEvent: UpdateMeetingEvent) {
        // Guava EventBus subscriber. A non-null meeting is converted to a Session and passed, with
        // its removed flag, to the session update handler; a null meeting is ignored.
        val meeting: Meeting? = updateMeetingEvent.`object`
        if (meeting != null) {
            val session: Session = MeetingHelper.toSession(meeting)
            val sessionEvent = UpdateSessionEvent(session, updateMeetingEvent.isRemoved)
            handleUpdateSessionEvent(sessionEvent)
        }
    }

    override fun handleUpdateSessionListEvent(updateSessionListEvent: UpdateSessionListEvent) {
        // do nothing
    }

    open fun getComponentSessions(eventId: Long): Single<ArrayList<Session>> {
        // Fetches sessions for the given id through the event interactor; it is open so subclasses
        // can use another source.
        return eventInteractor.fetchSessions(eventId)
    }

    open fun componentSessionsQuery(realmInstance: Realm, eventId: Long): RealmQuery<Session> {
        // Matches stored sessions whose componentId equals eventId; the sync task uses it to find
        // the next upcoming start.
        return realmInstance.where(Session::class.java).equalTo("componentId", eventId)
    }
}
