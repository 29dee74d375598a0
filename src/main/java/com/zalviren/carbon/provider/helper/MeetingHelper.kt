/*
 * Reads and writes Meeting objects in Realm and turns them into Session entries. The find and
 * query methods work on a Realm the caller owns and must keep open. The load, save and
 * queryConnections variants open the default instance and close it through use when the block
 * exits. Writes run in a fixed order: first copy the note already stored under the same id onto
 * the input, then hand the model to RealmInteractorImpl, then optionally refresh the linked
 * connections through ConnectionHelper.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.entity.Meeting
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.WindowHelper
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

object MeetingHelper {

    /**
     * Computed once, when the object is first used, with integer division; a 1080-pixel-wide
     * screen gives 3240 / 4 = 810.
     */
    @JvmField
    val windowThreeQuarterWidth: Int = ((WindowHelper.getScreenWidth() * 3) / 4)

    /** negate id */
    @JvmStatic
    fun negateId(id: Long): Long {
        return id * -1
    }

    /** convert meeting into session */
    @JvmStatic
    fun toSession(meeting: Meeting): Session {
        // The session id is the negated meeting id, so meeting 42 becomes session -42. The Long
        // start and end times are narrowed with toInt.
        val session = Session()
        session.id = negateId(meeting.id)
        session.startTime = meeting.startTime.toInt()
        session.name = meeting.name
        session.endTime = getEndTime(meeting).toInt()

        session.meeting = true

        return session
    }

    @JvmStatic
    fun findConnection(realm: Realm, meeting: Meeting): Connection? {
        // Matches a connection whose id equals either the meeting's sourceId or its targetId. If
        // both exist, findFirst returns whichever Realm yields first, and null if neither exists.
        val result: Connection? = realm.where(Connection::class.java)
                .beginGroup()
                .equalTo("id", meeting.sourceId)
                .or()
                .equalTo("id", meeting.targetId)
                .endGroup()
                .findFirst()
        val copyObjectFromRealm = RealmInteractorImpl.copyObjectFromRealm(realm, result)
        return copyObjectFromRealm
    }

    @JvmStatic
    fun findConnectionsFor(realm: Realm, inputList: List<Meeting>): List<Connection> {
        if (ListUtils.isNotEmpty(inputList)) {
            // A set, so a connection shared by several meetings is queried once; meetings (1,2)
            // and (2,3) give the ids {1,2,3}.
            val idsSet: MutableSet<Long> = HashSet()
            for (meeting in inputList) {
                idsSet.add(meeting.sourceId)
                idsSet.add(meeting.targetId)
            }
            val ls: Array<Long> = idsSet.toTypedArray()
            if (ListUtils.isNotEmptyArray(ls)) {
                val result: RealmResults<Connection> = realm.where(Connection::class.java)
                        .`in`("id", ls)
                        .findAll()
                return RealmInteractorImpl.copyListFromRealm(realm, result)
            }
        }
        // Returned for empty input and for an empty id array alike.
        return arrayListOf()
    }

    @JvmStatic
    fun queryConnections(inputList: List<Meeting>): List<Connection> {
        // use closes the default instance when the block exits, both on return and on exception.
        Realm.getDefaultInstance().use { realm ->
            return findConnectionsFor(realm, inputList)
        }
    }

    @JvmStatic
    fun getLinkedMeetingsCopy(realm: Realm, id: Long): List<Meeting> {
        val linkedMeetings = getLinkedMeetings(realm, id)
        val copy = RealmInteractorImpl.copyListFromRealm(realm, linkedMeetings)
        return copy
    }

    @JvmStatic
    fun getLinkedMeetings(realm: Realm, connectionId: Long): List<Meeting> {
        // Matches meetings in which the connection is either endpoint; the results are tied to the
        // given Realm.
        return realm.where(Meeting::class.java)
                .beginGroup()
                .equalTo("sourceId", connectionId)
                .or()
                .equalTo("targetId", connectionId)
                .endGroup()
                .findAll()
    }

    @JvmStatic
    fun getMeetingById(realm: Realm, meetingId: Long): Meeting? {
        val result = findMeetingById(realm, meetingId)
        val copy = RealmInteractorImpl.copyObjectFromRealm(realm, result)
        return copy
    }

    @JvmStatic
    fun getEndTime(meeting: Meeting): Long {
        // Duration is in minutes and start time in seconds: a start of 1000 and a duration of 30
        // give 1000 + 1800 = 2800.
        val endTimeSec = (meeting.duration * 60L)
        return meeting.startTime + endTimeSec
    }

    @JvmStatic
    fun findMeetingById(realm: Realm, meetingId: Long): Meeting? {
        return RealmInteractorImpl.findModelById(realm, Meeting::class.java, meetingId)
    }

    @JvmStatic
    fun loadMeetingsBetween(firstId: Long, secondId: Long): ArrayList<Meeting> {
        Realm.getDefaultInstance().use { realm ->
            return findMeetingsBetween(realm, firstId, secondId)
        }
    }

    @JvmStatic
    fun getAllMeetingsCopy(realm: Realm): ArrayList<Meeting> {
        // Sorted ascending by startTime, so getAllSessions produces sessions in that order.
        val allMeetings = findAllMeetingsSorted(realm)
        return RealmInteractorImpl.copyListFromRealm(realm, allMeetings)
    }

    @JvmStatic
    fun findMeetingsBetween(realm: Realm, firstId: Long, secondId: Long): ArrayList<Meeting> {
        val result = queryMeetingsBetween(realm, firstId, secondId)
        return RealmInteractorImpl.copyListFromRealm(realm, result)
    }

    @JvmStatic
    fun loadAllSessions(): List<Session> {
        Realm.getDefaultInstance().use { realm ->
            return getAllSessions(realm)
        }
    }

    @JvmStatic
    fun getAllSessions(realm: Realm): List<Session> {
        val allMeetings = getAllMeetingsCopy(realm)
        val allSessions = ArrayList<Session>()
        for (meeting in allMeetings) {
            val session = toSession(meeting)
            allSessions.add(session)
        }
        return allSessions
    }

    @JvmStatic
    fun findAllMeetingsSorted(realm: Realm): RealmResults<Meeting> {
        return realm.where(Meeting::class.java)
                .sort("startTime", Sort.ASCENDING)
                .findAll()
    }

    @JvmStatic
    fun queryMeetingsBetween(realm: Realm, firstId: Long, secondId: Long): RealmResults<Meeting> {
        // Conditions inside each group are ANDed, so this matches meetings between the two ids in
        // either direction. With ids 5 and 9, it matches (5,9) and (9,5) but not (5,7).
        return realm.where(Meeting::class.java)
                .beginGroup()
                .equalTo("sourceId", firstId)
                .equalTo("targetId", secondId)
                .endGroup()
                .or()
                .beginGroup()
                .equalTo("sourceId", secondId)
                .equalTo("targetId", firstId)
                .endGroup()
                .findAll()
    }

    @JvmStatic
    @JvmOverloads
    fun saveMeeting(inputMeeting: Meeting, updateConnection: Boolean): Meeting {
        // The realm is open only while persistMeeting runs; the same input object is returned.
        Realm.getDefaultInstance().use { realm ->
            persistMeeting(realm, inputMeeting, updateConnection)
        }
        return inputMeeting
    }

    @JvmStatic
    @JvmOverloads
    fun persistMeeting(realm: Realm, inputMeeting: Meeting, updateConnection: Boolean): Meeting {
        // Must run before the write, so the saved object carries the stored note rather than the
        // input's note.
        copyStoredNote(realm, inputMeeting)
        // The write call receives only the model; the realm parameter is used just for the note
        // lookup and the connection lookup.
        RealmInteractorImpl.copyModelAsyncTransaction(inputMeeting)
        if (updateConnection) {
            val connection = findConnection(realm, inputMeeting)
            if (connection != null) {
                ConnectionHelper.updateConnection(connection, false, false, false, false)
            }
        }
        return inputMeeting
    }

    @JvmStatic
    @JvmOverloads
    fun persistMeetings(realm: Realm, inputList: List<Meeting>, updateConnection: Boolean): List<Meeting> {
        if (ListUtils.isNotEmpty(inputList)) {
            for (meeting in inputList) {
                copyStoredNote(realm, meeting)
            }
            RealmInteractorImpl.copyListAsyncTransaction(inputList)
            if (updateConnection) {
                // queryConnections opens its own default Realm instead of using the realm passed
                // in.
                val connectionList = queryConnections(inputList)
                if (ListUtils.isNotEmpty(connectionList)) {
                    ConnectionHelper.updateConnections(connectionList, false, false, false, false)
                }
            }
        }
        return inputList
    }

    @JvmStatic
    @JvmOverloads
    fun saveMeetings(inputList: List<Meeting>, updateConnection: Boolean): List<Meeting> {
        // Empty input skips opening a Realm and is returned unchanged.
        if (ListUtils.isNotEmpty(inputList)) {
            Realm.getDefaultInstance().use { realm ->
                persistMeetings(realm, inputList, updateConnection)
            }
        }
        return inputList
    }

    @JvmStatic
    fun copyStoredNote(realm: Realm, inputMeeting: Meeting) {
        // Looked up by the same id; when nothing is stored yet, the input's note is left as it
        // was.
        val storedMeeting = RealmInteractorImpl.findModelById(realm, Meeting::class.java, inputMeeting.id)
        storedMeeting?.let {
            inputMeeting.note = storedMeeting.note
        }
    }
}
