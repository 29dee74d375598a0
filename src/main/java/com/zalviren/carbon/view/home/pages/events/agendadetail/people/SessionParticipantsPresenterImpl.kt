/*
 * Supplies the paged attendee list for one session: loadParticipants stores the ids, then the base
 * refresh and page steps both run fetchAttendeeListTask. Each first page passes through
 * setItemsToView and each later page through appendItemsToView, where the current attendee is put
 * first or dropped depending on whether the session is attended. Only the first page also gets a
 * header row with id -1 and listItemType 1 at index 0. Offline failures on refresh fall back to
 * eventInteractor.loadAttendees with the stored session id. Session update events later patch the
 * shown list in place and set the participant count.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame

import io.reactivex.rxjava3.core.Single

class SessionParticipantsPresenterImpl constructor(
        eventInteractor: EventInteractor,
        attendeeInteractor: AttendeeInteractor,
        connectionInteractor: ConnectionInteractor,
        private val sessionInteractor: SessionInteractor,
    ) : BasePaginatedAttendeeListPresenterImpl<Attendee, SessionParticipantsView>(eventInteractor, attendeeInteractor, connectionInteractor),
        SessionParticipantsPresenter {

        /**
         * Null until loadParticipants runs; while null, the fetch yields an empty list and
         * addOrRemoveCurrentAttendee and the event handler do nothing.
         */
        private var currentAttendeeId: Long? = null
        private var sessionId: Long? = null

        /**
         * Mutates and returns the same list. When attending, the attendee goes to index 0 unless
         * an equal entry is already present; when not attending, the first equal entry is removed.
         */
        private fun addOrRemoveCurrentAttendee(list: ArrayList<Attendee>): ArrayList<Attendee> {
            currentAttendeeId?.let {
                val attendee = AttendeeHelper.getCurrentAttendee(it)
                attendee?.let {
                    if (isSessionAttending()) {
                        // add self to list
                        if (!list.contains(attendee)) {
                            list.add(0, attendee)
                        }
                    } else {
                        // remove self from list if exists
                        list.remove(attendee)
                    }
                }
            }
            return list
        }

        /**
         * Copies the given attendee so the header carries its fields; if the argument is null or
         * copying throws, the error is logged and a bare Attendee(-1L) is used. Either way the
         * result has id -1 and listItemType 1, the marker the comparator keeps on top.
         */
        @Synchronized
        private fun makeJoinCountHeader(attendee: Attendee?): Attendee {
            var headerAttendee: Attendee? = null
            try {
                attendee?.let {
                    headerAttendee = ListUtils.copyProperties(it, Attendee::class.java)
                }
            } catch (e: Exception) {
                Logger.errorWithThrowable(tag, "makeJoinCountHeader: ", e)
            }
            if (headerAttendee != null) {
                headerAttendee!!.id = -1L
                headerAttendee!!.listItemType = 1
            } else {
                headerAttendee = Attendee(-1L)
                headerAttendee!!.listItemType = 1
            }
            return headerAttendee!!
        }

        /**
         * Returns false when no session id is stored; otherwise asks SessionHelper about the
         * session looked up by that id.
         */
        private fun isSessionAttending(): Boolean {
            synchronized(this) {
                sessionId?.let {
                    return SessionHelper.isAttending(SessionHelper.getSessionById(it))
                } ?: return false
            }
        }

        /**
         * An empty list gets no header; otherwise the header copies the first row, which after
         * addOrRemoveCurrentAttendee may be the current attendee.
         */
        private fun addJoinCountHeader(list: ArrayList<Attendee>) {
            if (ListUtils.isNotEmpty(list)) {
                list.add(0, makeJoinCountHeader(list[0]))
            }
        }

        @Synchronized
        private fun fetchAttendeeListTask(): Single<ArrayList<Attendee>> {
            // getNextUrl runs on each subscribe, so every subscription reads the current cursor.
            // The first getAttendees argument is true only when TextUtilsFrame.isEmpty reports the
            // url as not empty, e.g. false for a null url.
            return Single.fromCallable { getNextUrl() }
                .flatMap { url: String? ->
                    currentAttendeeId?.let { currentAttendeeId ->
                        sessionId?.let { sessionId ->
                            return@flatMap sessionInteractor
                                .getAttendees(!TextUtilsFrame.isEmpty(url), url, currentAttendeeId, componentId, sessionId)
                                .flatMap { paginationData ->
                                    return@flatMap fromPaginationHolder(paginationData)
                                }
                        }
                    }

                    // attendee or session id missing
                    Single.just(ArrayList<Attendee>())
                }
        }

        /**
         * Only this path adds the header, so appended pages never repeat it.
         */
        override fun setItemsToView(list: ArrayList<Attendee>) {
            val updatedList = addOrRemoveCurrentAttendee(list)
            addJoinCountHeader(updatedList)
            super.setItemsToView(updatedList)
        }

        /**
         * Offline errors show a message and, with a session id, load the list from
         * eventInteractor.loadAttendees instead; any other error, or offline with no session id,
         * is passed on unchanged.
         */
        override fun createRefreshSingle(): Single<ArrayList<Attendee>> = fetchAttendeeListTask()
            .onErrorResumeNext { throwable->
                if (OfflineErrorManager.isOfflineError(throwable)) {
                    view.showMessage(R.string.offline_message)
                    sessionId?.let {
                        return@onErrorResumeNext eventInteractor.loadAttendees(realm, 2, componentId, it)
                    }
                }
                Single.error(throwable)
            }

        override fun createPageSingle(): Single<ArrayList<Attendee>> = fetchAttendeeListTask()

        /**
         * Ranks header rows first, then rows whose profile id matches the current profile, and
         * treats all others as equal. The current profile is read once when the comparator is
         * built, not on each comparison.
         */
        override fun getItemComparator(): Comparator<Attendee> {
            val currentProfile = SessionManager.getCurrentProfile()
            return object : Comparator<Attendee> {
                override fun compare(o1: Attendee, o2: Attendee): Int {
                    // join count header stays on top
                    if (o1.listItemType.toInt() == 1) {
                        return -1
                    }
                    if (o2.listItemType.toInt() == 1) {
                        return 1
                    }
                    if (o1.getProfile().id == currentProfile.id) {
                        return -1
                    }
                    if (o2.getProfile().id == currentProfile.id) {
                        return 1
                    }
                    return 0
                }
            }
        }

        override fun loadParticipants(
            eventId: Long,
            componentId: Long,
            sessionId: Long,
        ) {
            // Both ids must be set before the refresh, because the fetch reads them and returns
            // nothing without them. currentAttendeeId holds the event id the current attendee is
            // looked up by.
            currentAttendeeId = eventId
            this.sessionId = sessionId
            refreshAttendee(componentId)
        }

        /**
         * Runs for each UpdateSessionEvent posted on a Guava EventBus this presenter is registered
         * with; a null session or one with another id is ignored.
         */
        @Subscribe
        @Synchronized
        internal fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
            Logger.debug(tag, "handleUpdateSessionEvent() called with: updateSessionEvent = $updateSessionEvent")
            sessionId?.let {
                val sessionId = it
                val session = updateSessionEvent.`object`
                if (session != null && sessionId == session.id) {
                    currentAttendeeId?.let {
                        val attendee = AttendeeHelper.getCurrentAttendee(it)
                        attendee?.let {
                            // Not attending: view.updateItem is called with true for the attendee.
                            // Attending: a header goes in at 0 when the view is empty, and the
                            // attendee at 1 when not already listed, just under the header.
                            if (!SessionHelper.isAttending(session)) {
                                // remove self
                                view.updateItem(attendee, true)
                            } else {
                                // add self
                                val list = view.getItems()
                                if (!ListUtils.isNotEmpty(list)) {
                                    view.insertItem(0, makeJoinCountHeader(attendee))
                                }
                                if (!list.contains(attendee)) {
                                    view.insertItem(1, attendee)
                                }
                            }
                        }
                    }
                    // The count comes from the event's session, so it is set even when the current
                    // attendee cannot be found.
                    view.setTotalParticipantCount2(session.attendeeCount)
                }
            }
        }

        /**
         * The current attendee is checked against this incoming page only, not the whole view,
         * before being put at its index 0.
         */
        override fun appendItemsToView(inputList: ArrayList<Attendee>) {
            val updatedList = addOrRemoveCurrentAttendee(inputList)
            super.appendItemsToView(updatedList)
        }
    }
