/*
 * Gathers the app's session-level operations in one place. It decides which stream button to show
 * and whether the user attends, and it opens live or replay streams. It sorts sessions and their
 * nested collections, and it groups and adds headers to lists for display. It also reads and
 * deletes sessions in Realm and schedules or cancels reminders. The asynchronous entry points wrap
 * the synchronous helpers in Completable or Single, so nothing runs until subscription; the async
 * sort variants sort a copy, while the plain sort methods reorder the caller's list in place.
 * Methods marked Synchronized all lock the same SessionHelper object, so no two of them run at
 * once.
 */
package com.zalviren.carbon.provider.helper

import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.MapRegion
import com.zalviren.carbon.model.entity.Property
import com.zalviren.carbon.model.entity.Region
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.SessionExchange
import com.zalviren.carbon.model.entity.StreamData
import com.zalviren.carbon.model.entity.StreamLiveData
import com.zalviren.carbon.model.entity.StreamReplayData
import com.zalviren.carbon.model.entity.Track
import com.zalviren.carbon.model.entity.PropertyGroup
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.realm.Realm

object SessionHelper {
    /**
     * Decides from the exchange whether the session should have a reminder, then completes the
     * emitter. A null exchange leaves reminders untouched and just completes. Any exception,
     * including one from cancelReminder when the session has no event, is logged and surfaced as
     * an OnPurposeException carrying a resource string.
     */
    private fun handleSessionReminder(exchange: SessionExchange?, session: Session, emitter: CompletableEmitter) {
        try {
            if (exchange != null) {
                val isAttending = exchange.isAttending
                val availableReminderOptions = ReminderHelper.getAvailableReminderOptions(session.startTime.toLong())
                // reminderTime is divided by 60 to give the minutes passed to
                // ReminderOption.fromMinutes, with integer truncation, so 900 becomes 15 and 90
                // becomes 1.
                val minutes = exchange.reminderTime / 60
                val reminderOption = ReminderOption.fromMinutes(minutes)

                // A reminder is scheduled only when all three conditions hold: the user attends, a
                // real option was chosen, and that option is still offered for this start time.
                // Every other case cancels any existing reminder, so a reminder whose option is no
                // longer offered is removed.
                if (isAttending && reminderOption != ReminderOption.NO_REMINDER && availableReminderOptions.contains(reminderOption)) {
                    scheduleReminder(session, minutes)
                } else {
                    cancelReminder(session)
                }
            }

            emitter.onComplete()
        } catch (t: Exception) {
            Logger.errorWithThrowable("SessionHelper", "handleSessionReminder: ", t)
            emitter.onError(OnPurposeException(ResourceHelper.getString(R.string.v1)))
        }
    }

    @JvmStatic
    fun updateStreamButtons(session: Session, joinLiveStream: View, view: View? = null): Boolean {
        joinLiveStream.setVisibility(View.GONE)

        view?.setVisibility(View.GONE)

        if (session.isStreamEnabled) {
            val streamData: StreamData? = session.streamData

            if (streamData != null) {
                val currentTime = ChatHelper.getServerTimeSeconds()
                val sessionStartSeconds = session.startTime
                val sessionEndSeconds = session.endTime

                val liveStreamData: StreamLiveData? = streamData.live
                val replayStreamData: StreamReplayData? = streamData.replay

                // Live stream can be joined from 15 minutes before the start until the end
                if (liveStreamData != null && currentTime >= sessionStartSeconds - 900 && currentTime <= sessionEndSeconds) {
                    // An empty live url returns false with both buttons still hidden, without
                    // trying the replay branch.
                    if (!TextUtilsFrame.isNotEmptyString(liveStreamData.url)) {
                        return false
                    }

                    joinLiveStream.setVisibility(View.VISIBLE)
                } else if (replayStreamData != null && currentTime > sessionEndSeconds) {
                    if (!TextUtilsFrame.isNotEmptyString(replayStreamData.url) || view == null) {
                        return false
                    }

                    view.setVisibility(View.VISIBLE)
                } else {
                    return false
                }

                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isAttending(session: Session?): Boolean {
        if (session != null) {
            if (session.isMeeting) {
                return true
            } else {
                session.sessionExchange?.let {
                    return it.isAttending
                }
            }
        }

        return false
    }

    @JvmStatic
    @Synchronized
    fun isHiddenOnAgenda(session: Session?): Boolean {
        if (session != null) {
            session.component?.let {
                return !it.isShowParticipantsOnAgenda
            }
        }
        return false
    }

    @JvmStatic
    fun openLiveStream(openUriProvider: OpenUriProvider, session: Session): Completable {
        return openLiveStreamData(openUriProvider, session.streamData)
    }

    @JvmStatic
    fun openLiveStreamData(openUriProvider: OpenUriProvider, streamData: StreamData?) =
        if (streamData != null) {
            openStreamItem(openUriProvider, streamData.live)
        } else {
            Completable.error(RuntimeException("streamData is null"))
        }

    @JvmStatic
    fun openReplayStream(openUriProvider: OpenUriProvider, session: Session?): Completable {
        return if (session != null) {
            openReplayStreamData(openUriProvider, session.streamData)
        } else {
            Completable.error(RuntimeException("session is null"))
        }
    }

    @JvmStatic
    fun openReplayStreamData(openUriProvider: OpenUriProvider, streamData: StreamData?) =
        if (streamData != null) {
            openStreamItem(openUriProvider, streamData.replay)
        } else {
            Completable.error(RuntimeException("streamData is null"))
        }

    @JvmStatic
    fun openStreamItem(openUriProvider: OpenUriProvider, streamItem: StreamItem?): Completable {
        return Completable.create {
            openStreamItemOnEmitter(openUriProvider, streamItem, it)
        }
    }

    private fun openStreamItemOnEmitter(openUriProvider: OpenUriProvider, streamItem: StreamItem?, emitter: CompletableEmitter) {
        // Success completes the emitter. On failure the raw streamUrl is opened directly when it
        // is non-empty, and the emitter still completes. Callers therefore see an error only when
        // the item is null or has no url.
        StreamItemHelper.openStreamItemWithCallbacks(openUriProvider, streamItem, object : OnAsyncSetter<Void> {
            override fun onDone() {
                super.onDone()
                emitter.onComplete()
            }
        }, object : OnAsyncSetter<Throwable> {
            override fun onValue(throwable: Throwable) {
                super.onValue(throwable)

                // Fall back to opening the raw stream url
                if (streamItem != null) {
                    val url = streamItem.streamUrl
                    if (TextUtilsFrame.isNotEmptyString(url)) {
                        openUriProvider.openUrl(url)
                        emitter.onComplete()
                        return
                    }
                }

                emitter.onError(throwable)
            }
        })
    }

    @JvmStatic
    @Synchronized
    fun sortLobbySessions(inputSessionList: MutableList<Session>) {
        // Orders by start time, then end time, then id, all ascending, so sessions with identical
        // times still get a fixed order.
        inputSessionList.sortWith(Comparator { sessionA: Session, sessionB: Session ->
            var result = sessionA.startTime.compareTo(sessionB.startTime)
            if (result != 0) return@Comparator result
            result = sessionA.endTime.compareTo(sessionB.endTime)
            if (result != 0) return@Comparator result
            sessionA.id.compareTo(sessionB.id)
        })
    }

    @JvmStatic
    @Synchronized
    fun sortLobbySessionsAsync(inputSessionList: List<Session>): Single<ArrayList<Session>> {
        // Sorting happens on subscription and on a copy of the input, so the caller's list keeps
        // its order.
        return Single.create {
            sortLobbySessionsInto(inputSessionList, it)
        }
    }

    @JvmStatic
    private fun sortLobbySessionsInto(inputSessionList: List<Session>, emitter: SingleEmitter<ArrayList<Session>>) {
        val result = ArrayList(inputSessionList)

        sortLobbySessions(result)

        emitter.onSuccess(result)
    }

    @JvmStatic
    @Synchronized
    fun sortSessions(inputSessionList: MutableList<Session>) {
        sortSessionList(inputSessionList, false)
    }

    @JvmStatic
    @Synchronized
    fun sortSessionList(inputSessionList: MutableList<Session>, descending: Boolean) {
        // Only the start-time comparison is reversed when descending; ties are always broken by
        // ascending orderValue. Example: starts 200 (order 2), 200 (order 1) and 100, sorted
        // descending, give 200/1, 200/2, 100.
        inputSessionList.sortWith(Comparator { sessionA: Session, sessionB: Session ->
            val sessionStartTimeA = if (descending) sessionB.startTime else sessionA.startTime
            val sessionStartTimeB = if (descending) sessionA.startTime else sessionB.startTime

            val result = sessionStartTimeA.compareTo(sessionStartTimeB)

            if (result != 0) return@Comparator result

            return@Comparator sessionA.orderValue.compareTo(sessionB.orderValue)
        })
    }

    @JvmStatic
    @Synchronized
    fun sortSessionsAsync(inputSessionList: List<Session>, descending: Boolean): Single<ArrayList<Session>> {
        // Defers the sort of a copy until subscription; the emitted list is a new ArrayList.
        return Single.create {
            sortSessionsInto(inputSessionList, descending, it)
        }
    }

    @JvmStatic
    private fun sortSessionsInto(inputSessionList: List<Session>, descending: Boolean, emitter: SingleEmitter<ArrayList<Session>>) {
        val result = ArrayList(inputSessionList)

        sortSessionList(result, descending)

        emitter.onSuccess(result)
    }

    @JvmStatic
    fun getAgendaDetailFragment(sessionId: Long): AgendaDetailToolbarFragment? {
        Realm.getDefaultInstance().use { realm ->
            val session = findSession(realm, sessionId)

            return session?.getComponent(realm)?.let { component ->
                val eventId = component.eventId
                val timezone = EventHelper.getTimezoneOfEventById(eventId)

                if (TextUtilsFrame.isNotEmptyString(timezone)) {
                    return AgendaDetailToolbarFragment.Builder()
                        .setSession(session)
                        .setTimezone(timezone)
                        .setEventId(eventId)
                        .build2()
                }

                return null
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun sortIds(list: MutableList<Long>?) {
        // Sorts ids ascending in place. A null list is ignored, and any exception during sorting
        // is logged and swallowed.
        list?.let {
            try {
                list.sortWith { a: Long, b: Long ->
                    a.compareTo(b)
                }
            } catch (e: Exception) {
                Logger.errorWithThrowable("SessionHelper", "prepareIdsWithInternalSort: ", e)
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun sortPropertyGroups(list: MutableList<PropertyGroup>?) {
        // Orders groups by id, then each group's properties by orderValue, both in place. Null or
        // empty lists are left as they are, and exceptions are logged rather than thrown.
        try {
            list?.let {
                if (ListUtils.isNotEmpty(list)) {
                    list.sortWith { groupA: PropertyGroup, groupB: PropertyGroup ->
                        groupA.id.compareTo(groupB.id)
                    }

                    for (group in list) {
                        val properties = group.properties
                        if (ListUtils.isNotEmpty(properties)) {
                            properties.sortWith { propertyA: Property, propertyB: Property ->
                                propertyA.orderValue.compareTo(propertyB.orderValue)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.errorWithThrowable("SessionHelper", "preparePropertyGroupsWithInternalSort: ", e)
        }
    }

    @JvmStatic
    @Synchronized
    fun sortRegions(list: MutableList<Region>?) {
        // Orders regions by id, then each region's mapRegions by id, in place. Errors are logged
        // and swallowed.
        list?.let {
            try {
                list.sortWith { a: Region, b: Region ->
                    a.id.compareTo(b.id)
                }

                for (region in list) {
                    val mapRegions = region.mapRegions
                    if (ListUtils.isNotEmpty(mapRegions)) {
                        mapRegions.sortWith { a: MapRegion, b: MapRegion ->
                            a.id.compareTo(b.id)
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.errorWithThrowable("SessionHelper", "prepareSessionWithInternalSort: ", e)
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun scheduleReminder(session: Session, minutes: Int) {
        ReminderHelper.saveReminder(session, minutes)
    }

    @JvmStatic
    @Synchronized
    fun prepareSession(stepSession: Session) {
        // Puts a session's nested collections into a fixed order in place. The region is wrapped
        // in a one-element list, so the only change to it is the sorting of its mapRegions. Each
        // sort catches its own errors; the outer catch covers reading the session's properties.
        try {
            sortPropertyGroups(stepSession.propertyGroups)
            val region = stepSession.region
            region?.let { sortRegions(mutableListOf(it)) }
            sortTracks(stepSession.tracks)
            sortIds(stepSession.itemIds)
        } catch (e: Exception) {
            Logger.errorWithThrowable("SessionHelper", "prepareSessionWithInternalSort: ", e)
        }
    }

    @JvmStatic
    @Synchronized
    fun sortTracks(list: MutableList<Track>?) {
        // Sorts tracks by id in place. Null lists are ignored and errors are logged.
        list?.let {
            try {
                list.sortWith { a: Track, b: Track ->
                    a.id.compareTo(b.id)
                }
            } catch (e: Exception) {
                Logger.errorWithThrowable("SessionHelper", "prepareTracksWithInternalSort: ", e)
            }
        }
    }

    @JvmStatic
    fun groupSessionsByComponent(sessionList: MutableList<Session>): LinkedHashMap<Long, MutableList<Session>> {
        // This sorts the caller's list in place. Sessions with a component come first, ordered by
        // component orderValue; sessions without one follow, ordered by componentId.
        sessionList.sortWith { sessionA: Session, sessionB: Session ->
            val componentA: Component? = sessionA.component
            val componentB: Component? = sessionB.component

            if (componentA != null && componentB != null) {
                // When both sessions have components, component orderValue decides.
                componentA.orderValue.compareTo(componentB.orderValue)
            } else if (componentA != null || componentB != null) {
                // When exactly one session has a component, that session goes first.
                if (componentA != null) -1 else 1
            } else {
                sessionA.componentId.compareTo(sessionB.componentId)
            }
        }
        // LinkedHashMap keeps keys in the order each componentId first appears in the sorted list,
        // so iterating the map follows the sort above. Sessions without a component are still
        // keyed by their componentId.
        val groupedSessions: LinkedHashMap<Long, MutableList<Session>> = LinkedHashMap<Long, MutableList<Session>>()

        // A componentId seen again after other ids still appends to its existing list. Each id
        // therefore has exactly one entry, even if the sort interleaves components that share an
        // orderValue.
        for (session in sessionList) {
            val componentId: Long = session.componentId
            var componentSessionList: MutableList<Session>? = groupedSessions[componentId]

            if (componentSessionList == null) {
                componentSessionList = ArrayList<Session>()
                groupedSessions[componentId] = componentSessionList
            }

            componentSessionList.add(session)
        }

        return groupedSessions
    }

    @JvmStatic
    @Synchronized
    fun isReminderEligible(session: Session): Boolean {
        // A session is eligible only when its component has reminders enabled, the user is not
        // attending, and more than one reminder option is offered for the start time. Meetings
        // never qualify, because isAttending returns true for them.
        val componentRemindersEnabled = ComponentHelper.isReminderEnabled(session.component)
        val isNotAttending = !isAttending(session)

        val isReminderTimeValid = ReminderHelper.getAvailableReminderOptions(session.startTime.toLong()).size > 1

        return componentRemindersEnabled && isNotAttending && isReminderTimeValid
    }

    @JvmStatic
    fun attachSessionExchange(realm: Realm, session: Session?): Session? {
        session?.also {
            RealmInteractorImpl.copyObjectFromRealm(
                realm,
                realm.where(SessionExchange::class.java)
                    .equalTo("sessionId", it.id)
                    .findFirst()
            )?.let { sessionExchange -> session.sessionExchange = sessionExchange }
        }

        return session
    }

    @JvmStatic
    fun attachSessionExchanges(realm: Realm, inputList: List<Session>): List<Session> {
        // Changes each session in place and returns the same list instance.
        if (ListUtils.isNotEmpty(inputList)) {
            for (session in inputList) {
                attachSessionExchange(realm, session)
            }
        }

        return inputList
    }

    @JvmStatic
    fun loadSessionExchanges(inputList: List<Session>): List<Session> {
        // Uses the default Realm only for the lookups and closes it afterwards. The attached
        // exchanges are copies, so they stay readable once it is closed.
        Realm.getDefaultInstance().use { realm ->
            return attachSessionExchanges(realm, inputList)
        }
    }

    // Inserts a header copy of the session before each new start time
    private fun buildStarterHeaderList(list: ArrayList<Session>): ArrayList<Session> {
        val result = ArrayList<Session>()

        if (ListUtils.isNotEmpty(list)) {
            // lastTime starts at 0, so a first session that starts at time 0 gets no header.
            // Example: starts 100, 100, 200 produce header 100, session, session, header 200,
            // session.
            var lastTime = 0

            for (session in list) {
                // Every input session is marked as an item of type 2, so the caller's sessions are
                // changed.
                session.listItemType = 2
                val sessionStartTime = session.startTime

                if (sessionStartTime != lastTime) {
                    // The header is a copy with id -1 and type 1. If the copy fails no header is
                    // added, but lastTime still moves on, so that time group stays without a
                    // header.
                    ListUtils.copyProperties(session, Session::class.java)?.also {
                        it.id = -1L
                        it.listItemType = 1
                        result.add(it)
                    }
                    lastTime = sessionStartTime
                }

                result.add(session)
            }
        }

        return result
    }

    @JvmStatic
    @Synchronized
    fun cancelReminder(session: Session) {
        // session.event must be set here; a null event throws NullPointerException.
        ReminderHelper.cancelReminder(session.id, session.event!!.id, session.componentId)
    }

    @JvmStatic
    @Synchronized
    fun deleteSessions(realm: Realm?, sessionIds: List<Long>) {
        // Ids with no stored session are skipped. Each session that is found is passed, together
        // with realm, to cascade deletion.
        for (sessionId in sessionIds) {
            findSession(realm, sessionId)?.also {
                RealmInteractorImpl.deleteModelCascade(realm, it)
            }
        }
    }

    @JvmStatic
    fun getSession(eventInteractor: EventInteractor, eventId: Long, sessionId: Long): Single<Session> {
        return getLinkedSessionList(eventInteractor, eventId, mutableListOf(sessionId))
            .flatMap {
                if (ListUtils.isNotEmpty(it)) {
                    return@flatMap Single.just(it[0])
                }

                return@flatMap Single.error(NullPointerException("Couldn't fetch session with eventId: $eventId id: $sessionId"))
            }
    }

    @JvmStatic
    fun getLinkedSessionList(eventInteractor: EventInteractor, eventId: Long, sessionIds: List<Long>): Single<ArrayList<Session>> {
        // The first getter is given one id and answers from Realm, returning the session only when
        // its component also resolves. The second getter is given a set of ids and fetches them
        // through eventInteractor for eventId. Any error, including one from opening Realm, is
        // logged and replaced by an empty list, so this Single never fails.
        return RealmInteractorImpl.openRealmAsync()
            .flatMap { realm: Realm ->
                return@flatMap EventHelper.prepareItemList<Session>(sessionIds, object : OnAsyncGetter<Session?, Long> {
                    override fun validate(id: Long): Session? {
                        return getComponentSession(id)
                    }

                    private fun getComponentSession(id: Long): Session? {
                        val session = findSession(realm, id)

                        if (session?.getComponent(realm) != null) {
                            return session
                        }

                        return null
                    }
                }, object : OnAsyncGetter<Single<List<Session>>, Set<Long>> {
                    override fun validate(to: Set<Long>): Single<List<Session>> {
                        return fetchSessionList(to)
                    }

                    private fun fetchSessionList(unknownIds: Set<Long>): Single<List<Session>> {
                        return eventInteractor.fetchSessionsByIds(eventId, unknownIds)
                    }
                })
            }
            .onErrorResumeNext { throwable: Throwable ->
                Logger.errorWithThrowable("SessionHelper", "getItemList: ", throwable)
                return@onErrorResumeNext Single.just(ArrayList())
            }
    }

    @JvmStatic
    @Synchronized
    fun getLobbySessionListAsStarterHeader(inputSessionList: ArrayList<Session>): Single<ArrayList<Session>> {
        // Sorts a copy in lobby order, then inserts a header before each new start time.
        return sortLobbySessionsAsync(inputSessionList)
            .flatMap { list ->
                return@flatMap Single.just(buildStarterHeaderList(list))
            }
    }

    @JvmStatic
    fun getSessionById(sessionId: Long): Session? {
        // Returns the detached copy from findSession, because the Realm is closed when the block
        // exits.
        Realm.getDefaultInstance().use { realm ->
            return findSession(realm, sessionId)
        }
    }

    /**
     * Turns the reminder off on each stored session of the given ids; ids with no stored session
     * are skipped. The caller holds a write transaction on realm.
     */
    @JvmStatic
    fun clearReminderTimes(realm: Realm, sessionIds: List<Long>) {
        for (sessionId in sessionIds) {
            // querySession returns the managed object, so this assignment writes straight to
            // Realm. Made through findSession, the change would only touch a copy.
            querySession(realm, sessionId)?.sessionExchange?.reminderTime = 0
        }
    }

    @JvmStatic
    fun findSession(realm: Realm?, sessionId: Long): Session? {
        // Copies the managed result so it stays readable after realm closes; changes made to the
        // copy are not written back.
        return RealmInteractorImpl.copyObjectFromRealm(realm, querySession(realm, sessionId))
    }

    @JvmStatic
    fun querySession(realm: Realm?, sessionId: Long): Session? {
        // Returns the live managed object, which is tied to realm and its thread.
        return RealmInteractorImpl.findModelById(realm, Session::class.java, sessionId)
    }

    @JvmStatic
    @Synchronized
    fun getSessionListWithHeaders(inputSessionList: ArrayList<Session>): Single<ArrayList<Session>> {
        // Sorts in ascending start order, then adds headers.
        return getSessionListAsStarterHeader(inputSessionList, false)
    }

    @JvmStatic
    @Synchronized
    fun getSessionListAsStarterHeader(inputSessionList: ArrayList<Session>, descending: Boolean): Single<ArrayList<Session>> {
        // Sorts a copy, then inserts a header before each new start time; no work happens until
        // subscription.
        return sortSessionsAsync(inputSessionList, descending)
            .flatMap { list ->
                return@flatMap Single.just(buildStarterHeaderList(list))
            }
    }

    @JvmStatic
    @Synchronized
    fun updateSessionReminder(session: Session, exchange: SessionExchange?): Completable {
        // The reminder is updated only when the Completable is subscribed, and again on each new
        // subscription.
        return Completable.create {
            this.handleSessionReminder(exchange, session, it)
        }
    }
}
