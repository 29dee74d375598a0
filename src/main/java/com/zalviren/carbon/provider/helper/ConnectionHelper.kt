/*
 * Reads and writes Connection records in Realm: lookups by user id, profile, status or
 * participant, and writes that merge user, event, meeting and attendee data into a connection
 * inside one transaction and then post UpdateConnectionEvent on the event bus. It also builds
 * Connection lists from ConnectionV2 or ConnectionJsonApi items and attaches meetings by source
 * and target id. fetchConnectionsFromFirestore resolves participant ids to connections in three
 * steps. The current user becomes a bare connection, known ids are read from Realm, and the rest
 * are fetched as User Singles and zipped by UnknownUsersMerger. Most writers are @Synchronized on
 * this object, so they never run at the same time.
 */
package com.zalviren.carbon.provider.helper

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.provider.ContactsContract

import androidx.activity.result.ActivityResultLauncher

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Account
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.model.entity.ConnectionV2
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.Exchange
import com.zalviren.carbon.model.entity.Group
import com.zalviren.carbon.model.entity.Meeting
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.entity.jsonapi.ConnectionJsonApi
import com.zalviren.carbon.model.event.UpdateConnectionEvent
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.DialogManager
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.base.BasePresenterImpl

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.realm.Realm
import io.realm.RealmResults

import kotlin.io.use

object ConnectionHelper {

    private val TAG = ConnectionHelper::class.java.simpleName

    /**
     * Exposes TAG so that UnknownUsersMerger logs under the same tag as this helper.
     */
    val tag: String
        get() = TAG

    /**
     * Nothing is sorted until the Single is subscribed, and then the sort runs on the subscribing
     * thread. The caller's own list is reordered and emitted, so the caller sees the new order
     * through its own reference.
     */
    @JvmStatic
    fun sortConnectionListAsync(connections: MutableList<Connection>): Single<List<Connection>> {
        return Single.create { emitter -> sortConnectionsInEmitter(connections, emitter) }
    }

    // Sorts the given list in place, newest connection first
    private fun sortConnectionsInEmitter(connections: MutableList<Connection>, emitter: SingleEmitter<List<Connection>>) {
        // The comparator reverses connectedAt, so 200 sorts before 100. The sort is stable, so
        // connections with equal connectedAt keep their previous relative order.
        connections.sortWith { o1, o2 -> ConnectedAtComparator.invoke(o1, o2) }
        emitter.onSuccess(connections)
    }

    /**
     * The caller's listener decides what confirming does. The negative button only logs and
     * dismisses the dialog.
     */
    @JvmStatic
    fun showBlockConfirmationPopup(dialogManager: DialogManager,
                                   onBlockClickedListener: DialogInterface.OnClickListener) {
        dialogManager.createAlertDialogFromBuilder(AlertDialogBuilder()
                .setTitleRes(R.string.F0)
                .setMessageRes(R.string.E0)
                .setPositiveButtonRes(R.string.l0)
                .setNegativeButtonRes(R.string.R0)
                .setPositiveListener(onBlockClickedListener)
                .setNegativeListener(DialogInterface.OnClickListener { dialog, _ ->
                    Logger.debug(TAG, "showBlockConfirmationPopup: onNegativeClickListener() called")
                    dialog.dismiss()
                }))
    }

    /**
     * Opens the default Realm and closes it through use when the lookup returns, so the caller
     * never manages that instance.
     */
    @JvmStatic
    fun findConnectionForUserId(userId: Long): Connection? {
        return Realm.getDefaultInstance().use { realm ->
            findConnectionByUserId(realm, userId)
        }
    }

    /**
     * A null status means findConnectionByUserIdAndStatus adds no status condition.
     */
    @JvmStatic
    fun findConnectionByUserId(realm: Realm, userId: Long): Connection? {
        return findConnectionByUserIdAndStatus(realm, userId, null)
    }

    /**
     * Matches on the nested user.id. The status condition is added only when
     * TextUtilsFrame.isNotEmptyString accepts status, so a null status matches connections of
     * every status.
     */
    @JvmStatic
    fun findConnectionByUserIdAndStatus(realm: Realm,
                                        userId: Long,
                                        status: String?): Connection? {
        val findResult = realm
                .where(Connection::class.java)
                .equalTo("user.id", userId)
        if (TextUtilsFrame.isNotEmptyString(status)) {
            findResult.equalTo("status", status)
        }
        // If several stored connections share the user id, only the first one Realm returns is
        // used.
        val connection = findResult.findFirst()
        return if (connection != null) {
            // The found object is passed through RealmInteractorImpl.copyObjectFromRealm before it
            // is returned. No match gives null.
            RealmInteractorImpl.copyObjectFromRealm(realm, (connection))
        } else {
            null
        }
    }

    /**
     * Returns live RealmResults bound to the given Realm, so they must be read before that Realm
     * is closed.
     */
    @JvmStatic
    fun findAllExchanges(realmTransaction: Realm): RealmResults<Exchange> {
        return realmTransaction
                .where(Exchange::class.java)
                .findAll()
    }

    /**
     * Same rules as findAllExchanges: the live results are bound to the Realm passed in.
     */
    @JvmStatic
    fun findAllMeetings(realmTransaction: Realm): RealmResults<Meeting> {
        return realmTransaction
                .where(Meeting::class.java)
                .findAll()
    }

    /**
     * Matches connections where the participant is either the target or the source, for example
     * every connection with targetId 7 or sourceId 7.
     */
    @JvmStatic
    fun findConnectionsByParticipant(realm: Realm,
                                     participantId: Long): RealmResults<Connection> {
        return realm
                .where(Connection::class.java)
                .equalTo("targetId", participantId)
                .or()
                .equalTo("sourceId", participantId)
                .findAll()
    }

    /**
     * A null user gives null without running any query.
     */
    @JvmStatic
    fun findConnectionByUser(realm: Realm,
                             user: User?): Connection? {
        return if (user == null) {
            null
        } else findConnectionByUserId(realm, user.id)
    }

    /**
     * Opens and closes the default Realm around findConnectionByProfile. A null profile gives
     * null.
     */
    @JvmStatic
    fun findConnectionForProfile(profile: Profile?): Connection? {
        return Realm.getDefaultInstance().use { realm ->
            findConnectionByProfile(realm, profile)
        }
    }

    /**
     * Looks up by the profile's userId rather than its own id. A null profile gives null without a
     * query.
     */
    @JvmStatic
    fun findConnectionByProfile(realm: Realm,
                                profile: Profile?): Connection? {
        return if (profile == null) {
            null
        } else findConnectionByUserId(realm, profile.userId)
    }

    /**
     * Finds every stored Attendee whose profile id equals the connection's profile id and relinks
     * each one to this connection. It writes through RealmInteractorImpl.copyToRealmOrUpdateSync,
     * so it is called from inside updateConnection's transaction.
     */
    @JvmStatic
    @Synchronized
    fun updateAttendees(realmTransaction: Realm,
                        connection: Connection) {
        Logger.debug(TAG,
                "updateAttendee() called with:" +
                        " realmTransaction = [" + realmTransaction +
                        "], connection = [" + connection + "]")
        val profile = connection.getProfile()
        val attendees: RealmResults<Attendee> = realmTransaction
                .where(Attendee::class.java)
                .equalTo("profile.id", profile.id)
                .findAll()
        if (ListUtils.isNotEmpty(attendees)) {
            for (index in 0 until attendees.size) {
                val attendee = attendees[index] ?: continue
                // Each attendee is copied out of Realm, given the connection, and then written
                // back, so the stored row is replaced rather than edited in place.
                val attendeeCopy = realmTransaction.copyFromRealm(attendee)
                if (attendeeCopy != null) {
                    attendeeCopy.connection = connection
                    RealmInteractorImpl.copyToRealmOrUpdateSync(realmTransaction, attendeeCopy)
                    // The notification runs once per matching attendee, always with the same
                    // profile userId. Three matching attendees therefore trigger three
                    // notifications.
                    val accepted = AttendeeHelper.notifyProfileAttendeesUpdated(realmTransaction,
                            BasePresenterImpl.getEventBus(),
                            profile.userId)
                    Logger.debug(TAG, "loadConnection: attendee is updated: $accepted")
                }
            }
        }
    }

    /**
     * The order of steps matters. The user is merged first. eventsTogether is then loaded before
     * it is merged, because mergeEventsAttributes reads the list that loadEventsTogether may just
     * have replaced. Meetings and attendees follow, and the connection itself is written last. A
     * null connection does nothing and returns null.
     */
    @JvmStatic
    @Synchronized
    private fun updateConnection(realmTransaction: Realm,
                                 connection: Connection?,
                                 mergeUsers: Boolean,
                                 mergeEventList: Boolean,
                                 mergeEventsAttributes: Boolean,
                                 mergeMeetings: Boolean): Connection? {
        if (connection != null) {
            if (mergeUsers) {
                UserHelper.mergeUserIntoRealm(realmTransaction, connection.user)
            }
            if (mergeEventList) {
                loadEventsTogether(realmTransaction, connection)
            }
            if (mergeEventsAttributes) {
                val events = connection.eventsTogether
                EventHelper.mergeFullLocalEvents(realmTransaction, events)
            }
            if (mergeMeetings) {
                loadMeetings(realmTransaction, connection)
            }
            // Runs on every call whatever the flags are, so the attendees always point at this
            // connection before it is stored.
            updateAttendees(realmTransaction, connection)
            RealmInteractorImpl.copyToRealmOrUpdateSync(realmTransaction, connection)
            // Posted while the enclosing transaction is still open, after the connection has been
            // queued for writing.
            BasePresenterImpl.getEventBus().post(UpdateConnectionEvent(connection))
        }
        return connection
    }

    /**
     * Replaces connection.meetings with the linked meetings MeetingHelper finds for connection.id.
     * If none are found, the list becomes empty rather than keeping its old value.
     */
    @Synchronized
    private fun loadMeetings(realmTransaction: Realm,
                             connection: Connection?) {
        if (connection != null) {
            val meetings: MutableList<Meeting> = mutableListOf()
            val meetingsFromRealm: List<Meeting> = MeetingHelper.getLinkedMeetingsCopy(
                    realmTransaction,
                    connection.id)
            if (ListUtils.isNotEmpty(meetingsFromRealm)) {
                meetings.addAll(meetingsFromRealm)
            }
            connection.meetings = meetings
        }
    }

    /**
     * Takes eventsTogether from the stored connection whose user.id equals this connection's id.
     * If no such connection is stored, the incoming connection keeps its own list.
     */
    @Synchronized
    private fun loadEventsTogether(realmTransaction: Realm,
                                   connection: Connection?) {
        if (connection != null) {
            val dbConnection = findConnectionByUserId(realmTransaction, connection.id)
            if (dbConnection != null) {
                connection.setEventsTogether(dbConnection.eventsTogether)
            }
        }
    }

    /**
     * Converts ConnectionV2 and ConnectionJsonApi items into Connection objects and ignores items
     * of any other type. A null source gives an empty list.
     */
    @JvmStatic
    @Synchronized
    fun <T> buildConnections(connectionsSource: List<T>?, meetings: List<Meeting>?): ArrayList<Connection> {
        val connectionList = ArrayList<Connection>()
        if (connectionsSource != null) {
            val connections = HashMap<Long, Connection>()
            for (index in connectionsSource.indices) {
                val connectionItem = connectionsSource[index]
                var connection: Connection? = null
                if (connectionItem is ConnectionV2) {
                    connection = Connection.fromConnectionV2(connectionItem)
                } else if (connectionItem is ConnectionJsonApi) {
                    connection = Connection.fromConnectionJsonApi(connectionItem)
                }
                if (connection != null) {
                    // Keyed by connection id, so a later item with the same id replaces an earlier
                    // one. Two items with id 7 leave only the second.
                    connections[connection.id] = connection
                }
            }
            // The result follows HashMap iteration order, not the order of the source list.
            val mergedList: List<Connection> = attachMeetings(connections, meetings)
            if (ListUtils.isNotEmpty(mergedList)) {
                connectionList.addAll(mergedList)
            }
        }
        return connectionList
    }

    // Adds the users fetched for unknown participants to the already known connections
    private fun mergeUnknownUsers(holder: UnknownConnectionHolder): Single<ArrayList<Connection>> {
        // getConnections creates an empty list when none is set, so this branch is always taken
        // and the empty-list fallback is never reached.
        val connections = holder.getConnections()
        if (connections != null) {
            val userSingles = holder.getUserSingles()
            if (userSingles != null && ListUtils.isNotEmpty(userSingles)) {
                // Single.zip waits for every user fetch and passes all results to
                // UnknownUsersMerger at once. If any single fetch fails, the whole result fails.
                return Single.zip(userSingles, UnknownUsersMerger(connections))
            }
            // No unknown users means the known connections are emitted unchanged.
            return Single.just(connections)
        }
        return Single.just(ArrayList())
    }

    /**
     * Adds each meeting to both the connection matching its targetId and the one matching its
     * sourceId. A meeting whose ids match neither connection is dropped. If both ids point at the
     * same connection, the meeting is added to it twice.
     */
    @JvmStatic
    @Synchronized
    private fun attachMeetings(connections: HashMap<Long, Connection>,
                               meetings: List<Meeting>?): ArrayList<Connection> {
        val connectionList = ArrayList<Connection>()
        // An empty connection map gives an empty list even when meetings are supplied.
        if (ListUtils.isNotEmptyMap(connections)) {
            if (meetings != null) {
                for (index in meetings.indices) {
                    val meeting: Meeting = meetings[index]
                    val targetConnection = connections[meeting.targetId]
                    targetConnection?.addMeeting(meeting)
                    val sourceConnection = connections[meeting.sourceId]
                    sourceConnection?.addMeeting(meeting)
                }
            }
            connectionList.addAll(java.util.ArrayList(connections.values))
        }
        return connectionList
    }

    /**
     * Opens the default Realm and runs every merge and write in one executeTransaction, so the
     * steps commit together. If one of them throws, Realm cancels the transaction. Returns the
     * same instance that was passed in, which may now carry new meetings or eventsTogether.
     */
    @JvmStatic
    @Synchronized
    fun updateConnection(connection: Connection,
                         mergeUsers: Boolean,
                         mergeEventList: Boolean,
                         mergeEventsAttributes: Boolean,
                         updateMeetings: Boolean): Connection {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { realmTransaction: Realm ->
                updateConnection(realmTransaction, connection, mergeUsers, mergeEventList, mergeEventsAttributes, updateMeetings)
            }
        }
        return connection
    }

    /**
     * Writes all connections in a single transaction and skips null entries. An empty list opens
     * no Realm at all. The input list itself is returned.
     */
    @JvmStatic
    @Synchronized
    fun updateConnections(connections: List<Connection?>,
                          mergeUsers: Boolean,
                          mergeEventList: Boolean,
                          mergeEventsAttributes: Boolean,
                          mergeMeetings: Boolean): List<Connection?> {
        if (ListUtils.isNotEmpty(connections)) {
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction { realmTransaction: Realm ->
                    for (index in connections.indices) {
                        val connection: Connection? = connections[index]
                        connection?.let { updateConnection(realmTransaction, it, mergeUsers, mergeEventList, mergeEventsAttributes, mergeMeetings) }
                    }
                }
            }
        }
        return connections
    }

    @JvmStatic
    fun createDefaultGroup(event: Event): Group {
        // The colour is read through ResourceHelper and passed to createEventGroup.
        val groupColor = ResourceHelper.getString(R.color.j)
        return ConnectionHelper.createEventGroup(event, groupColor)
    }

    @JvmStatic
    fun createEventGroup(event: Event, color: String?): Group {
        // The group id is the negated event id. For example, event 42 gives group id -42, and
        // event 0 gives 0.
        val eventGroup = Group(event.id * -1)
        eventGroup.eventId = event.id
        eventGroup.name = event.name
        eventGroup.color = color
        return eventGroup
    }

    /**
     * Matching is case-insensitive containment across the profile fields and the exchange notes.
     * The profile fields are tried first, and the first hit ends the check.
     */
    @JvmStatic
    fun matchesFilter(indexItem: Connection, filterText: String): Boolean {
        val profile = indexItem.getProfile()
        val exchanges = indexItem.exchanges
        // Non-empty notes are joined with a trailing space each, so a filter can match across two
        // notes. The notes "met at" and "booth" become "met at booth ", which matches "at booth".
        val noteTextBuilder = StringBuilder("")
        if (ListUtils.isNotEmpty(exchanges)) {
            for (j in exchanges.indices) {
                val note = exchanges[j].note
                if (TextUtilsFrame.isNotEmptyString(note)) {
                    noteTextBuilder.append(note).append(" ")
                }
            }
        }
        return (TextUtilsFrame.containsIgnoreCase(profile.firstName, filterText)
                || TextUtilsFrame.containsIgnoreCase(profile.lastName, filterText)
                || TextUtilsFrame.containsIgnoreCase(profile.fullName, filterText)
                || TextUtilsFrame.containsIgnoreCase(profile.title, filterText)
                || TextUtilsFrame.containsIgnoreCase(profile.company, filterText)
                || TextUtilsFrame.containsIgnoreCase(profile.placeAddress, filterText)
                || TextUtilsFrame.containsIgnoreCase(profile.bio, filterText)
                || TextUtilsFrame.containsIgnoreCase(profile.userEmail, filterText)
                || TextUtilsFrame.containsIgnoreCase(noteTextBuilder.toString(), filterText))
    }

    /**
     * Carries the two results of the first step of fetchConnectionsFromFirestore into
     * mergeUnknownUsers. Both getters create an empty list on first access, so a holder built
     * without setters yields empty lists, never null.
     */
    private class UnknownConnectionHolder {
        private var connections: ArrayList<Connection>? = null
        private var userSingles: ArrayList<Single<User>>? = null

        fun getConnections(): ArrayList<Connection>? {
            if (this.connections == null) {
                this.connections = ArrayList()
            }
            return this.connections
        }

        fun getUserSingles(): ArrayList<Single<User>>? {
            if (this.userSingles == null) {
                this.userSingles = ArrayList()
            }
            return this.userSingles
        }

        fun setConnections(connections: ArrayList<Connection>) {
            this.connections = connections
        }

        fun setUserSingles(userSingles: ArrayList<Single<User>>) {
            this.userSingles = userSingles
        }
    }

    /**
     * Using for cached participants
     * 1. Find participants in cache
     * 2. Fetch missed
     * 3. Merge
     */
    @JvmStatic
    fun fetchConnectionsFromFirestore(firestoreInteractor: FirestoreInteractor,
                                      participantIds: List<String>): Single<ArrayList<Connection>> {
        // Subscribing runs buildUnknownConnectionHolder on the subscribing thread. That covers the
        // session lookup and the Realm reads. flatMap then merges in the fetched users.
        return Single
                .create<UnknownConnectionHolder> { emitter -> fetchConnectionsInEmitter(firestoreInteractor, participantIds, emitter) }
                .flatMap(this::mergeUnknownUsers)
    }

    private fun fetchConnectionsInEmitter(firestoreInteractor: FirestoreInteractor,
                                          participantIds: List<String>,
                                          emitter: SingleEmitter<UnknownConnectionHolder>) {
        emitter.onSuccess(buildUnknownConnectionHolder(firestoreInteractor, participantIds))
    }

    /**
     * Sorts each participant id into one of three groups. The current user becomes a bare
     * connection. Ids stored in Realm become connections. All others become unsubscribed user
     * fetch Singles.
     */
    private fun buildUnknownConnectionHolder(firestoreInteractor: FirestoreInteractor,
                                             participantIds: List<String>): UnknownConnectionHolder {
        if (ListUtils.isNotEmpty(participantIds)) {
            val currentUser: User = SessionManager.getCurrentUser()
            val userSingles: ArrayList<Single<User>> = ArrayList()
            val connections: ArrayList<Connection> = ArrayList()
            for (index in participantIds.indices) {
                // Each id must parse as a Long. A non-numeric id throws here, and inside
                // Single.create that ends the stream with an error.
                val userId: Long = participantIds[index].toLong()
                // The current user is never looked up in Realm. Its connection carries only the id
                // and the user.
                if (currentUser.id == userId) {
                    val connection = Connection()
                    connection.id = currentUser.id
                    connection.user = currentUser
                    connections.add(connection)
                } else {
                    // Opens and closes a Realm for each participant, matching on the nested
                    // user.id.
                    val connection = Realm.getDefaultInstance().use { realmInstance ->
                        findConnectionByUserId(realmInstance, userId)
                    }
                    if (connection != null) {
                        connections.add(connection)
                    } else {
                        // The fetch is only created here. It runs when Single.zip subscribes to it
                        // in mergeUnknownUsers.
                        val singleUser = firestoreInteractor.getUser(userId)
                        userSingles.add(singleUser)
                    }
                }
            }
            // Fetched users are appended later, after all known connections, so the final order
            // can differ from participantIds. With ids 1, 2 and 3, where 1 is the current user, 3
            // is stored and 2 is unknown, the result is 1, 3, 2.
            val holder = UnknownConnectionHolder()
            holder.setConnections(connections)
            holder.setUserSingles(userSingles)
            return holder
        }
        // An empty id list gives a holder whose getters return empty lists, so the final result is
        // an empty list.
        return UnknownConnectionHolder()
    }

    /**
     * Builds a contacts insert-or-edit Intent prefilled with the name, title and company, plus one
     * data row per account. It is launched through the given launcher, so the outcome arrives in
     * that launcher's callback.
     */
    @JvmStatic
    fun openExportConnection2(activityResultLauncher: ActivityResultLauncher<Intent>, connectionProfile: Profile) {
        Logger.debug(TAG, "openExportConnection() called with: activityResultLauncher = $activityResultLauncher, connectionProfile = $connectionProfile")

        val intent = Intent(Intent.ACTION_INSERT_OR_EDIT)
        intent.type = ContactsContract.Contacts.CONTENT_ITEM_TYPE

        // Basic profile info
        intent.putExtra(ContactsContract.Intents.Insert.NAME, connectionProfile.fullName)
        intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, connectionProfile.title)
        intent.putExtra(ContactsContract.Intents.Insert.COMPANY, connectionProfile.company)

        // If connection has contact information
        val accounts = connectionProfile.getAccounts()
        if (ListUtils.isNotEmpty(accounts)) {
            val contactData: ArrayList<ContentValues> = ArrayList()
            var account: Account
            for (index in accounts.indices) {
                account = accounts[index]
                val row = ContentValues()
                // typeId 5 becomes a work email row, 8 a work phone row, and 10 a work website row
                // that uses detail unchanged. Each label comes from AccountHelper.getVisibleName.
                when (account.typeId) {
                    5 -> {
                        row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                        row.put(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                        row.put(ContactsContract.CommonDataKinds.Email.LABEL, AccountHelper.getVisibleName(account.typeId))
                        row.put(ContactsContract.CommonDataKinds.Email.ADDRESS, account.detail)
                    }
                    10 -> {
                        row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                        row.put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_WORK)
                        row.put(ContactsContract.CommonDataKinds.Website.LABEL, AccountHelper.getVisibleName(account.typeId))
                        row.put(ContactsContract.CommonDataKinds.Website.URL, account.detail)
                    }
                    8 -> {
                        row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                        row.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                        row.put(ContactsContract.CommonDataKinds.Phone.LABEL, AccountHelper.getVisibleName(account.typeId))
                        row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, account.detail)
                    }
                    else -> {
                        // Any other typeId is also stored as a website row, but its URL comes from
                        // AccountHelper.getOpenUrl rather than the raw detail.
                        row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                        row.put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_WORK)
                        row.put(ContactsContract.CommonDataKinds.Website.LABEL, AccountHelper.getVisibleName(account.typeId))
                        row.put(ContactsContract.CommonDataKinds.Website.URL, AccountHelper.getOpenUrl(account.typeId, account.detail))
                    }
                }
                contactData.add(row)
            }
            // The DATA extra is added only when there are accounts. Without accounts, the Intent
            // carries just the basic fields.
            intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, contactData)
        }
        activityResultLauncher.launch(intent)
    }
}
