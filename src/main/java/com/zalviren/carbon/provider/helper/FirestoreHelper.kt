/*
 * Turns Firestore query results into model objects, reads and writes per-member entries of an
 * action map, and builds new chat messages stamped with server time. Snapshot conversion goes
 * through toObject, which logs and returns null on failure, so toObjects drops documents that
 * cannot be mapped instead of failing. putActionUpdates writes dotted field paths under
 * getActionMapKey, while the readers look up actionMap by the member id as a string. Both message
 * Singles run ChatHelper.correctServerDiffAsync first and only then read the server time, so ids
 * and timestamps use the corrected offset.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.model.chatkit.entity.Action
import com.zalviren.carbon.model.chatkit.entity.ActionListener
import com.zalviren.carbon.model.entity.GroupChatMessage
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.reactivex.rxjava3.core.Single

object FirestoreHelper {

    /**
     * A null snapshot gives an empty list, and documents that do not exist or fail conversion are
     * skipped, so the result can be shorter than the snapshot's document list.
     */
    @JvmStatic
    fun <T> toObjects(inputClass: Class<T>, querySnapshot: QuerySnapshot?): List<T> {
        val objects = ArrayList<T>()
        if (querySnapshot != null) {
            for (documentSnapshot in querySnapshot.documents) {
                if (!documentSnapshot.exists()) {
                    continue
                }
                val o = toObject(inputClass, documentSnapshot)
                if (o != null) {
                    objects.add(o)
                }
            }
        }
        return objects
    }

    /**
     * Any exception from the mapping is caught and logged with the target class, and null is
     * returned in its place.
     */
    @JvmStatic
    fun <T> toObject(inputClass: Class<T>, documentSnapshot: DocumentSnapshot): T? {
        var inputObject: T? = null
        try {
            inputObject = documentSnapshot.toObject(inputClass)
        } catch (e: Exception) {
            Logger.errorWithThrowable(FirestoreHelper::class.java.simpleName, "toObject: inputClass: $inputClass", e)
        }

        return inputObject
    }

    /**
     * For memberId 42 this yields "action_map.42", the prefix of every path that putActionUpdates
     * writes.
     */
    @JvmStatic
    fun getActionMapKey(memberId: Long): String {
        return TextUtilsFrame.joinStrings(".", "action_map", memberId.toString())
    }

    /**
     * The map is keyed by the member id in decimal string form, and a member with no entry gives
     * null.
     */
    @JvmStatic
    fun <T : ActionListener> getAction(inputObject: T, memberId: Long): Action? {
        return inputObject.actionMap[memberId.toString()]
    }

    /**
     * Returns null when the member has no action, the action has no result map, or that map has no
     * entry for memberIdAttendingId.
     */
    @JvmStatic
    fun <T : ActionListener> getResultValue(inputObject: T, memberId: Long, memberIdAttendingId: String): Any? {
        val action = getAction(inputObject, memberId)
        return action?.result?.get(memberIdAttendingId)
    }

    @JvmStatic
    fun <T : ActionListener> getTakenAtValue(inputObject: T, memberId: Long, memberIdAttendingId: String): Any? {
        val action = getAction(inputObject, memberId)
        return action?.takenAt?.get(memberIdAttendingId)
    }

    /**
     * Calls the listener once per change, in the snapshot's order; a null snapshot or an empty
     * change list produces no calls.
     */
    @JvmStatic
    fun forEachDocumentChange(querySnapshot: QuerySnapshot?, documentChangeListener: DocumentChangeListener) {
        if (querySnapshot != null) {
            val documentChanges = querySnapshot.documentChanges
            if (ListUtils.isNotEmpty(documentChanges)) {
                for (documentChange in documentChanges) {
                    documentChangeListener.onDocumentChange(documentChange)
                }
            }
        }
    }

    /**
     * This and the next two getters resolve their string resource through ResourceHelper on every
     * call.
     */
    @JvmStatic
    fun getFirstString(): String {
        return ResourceHelper.getString(R.string.firestore_helper_first_text)
    }

    @JvmStatic
    fun getSecondString(): String {
        return ResourceHelper.getString(R.string.firestore_helper_second_text)
    }

    @JvmStatic
    fun getThirdString(): String {
        return ResourceHelper.getString(R.string.firestore_helper_third_text)
    }

    /**
     * Being a fun interface, it can be passed as a lambda.
     */
    fun interface DocumentChangeListener {
        fun onDocumentChange(documentChange: DocumentChange)
    }

    /**
     * Adds three entries to the caller's map and overwrites any already there. For memberId 7 and
     * attending id "a1" the keys are "action_map.7.member_id" (7), "action_map.7.result.a1"
     * (result) and "action_map.7.taken_at.a1" (timestamp).
     */
    @JvmStatic
    fun putActionUpdates(updates: MutableMap<String, Any>, memberId: Long, memberIdAttendingId: String, timestamp: Long, result: Boolean) {
        updates[TextUtilsFrame.joinStrings(".", getActionMapKey(memberId), "member_id")] = memberId
        updates[TextUtilsFrame.joinStrings(".", getActionMapKey(memberId), "result", memberIdAttendingId)] = result
        updates[TextUtilsFrame.joinStrings(".", getActionMapKey(memberId), "taken_at", memberIdAttendingId)] = timestamp
    }

    /**
     * Sender 5 at time 100 gives "5_100", so one sender creating two documents in the same second
     * gets the same id.
     */
    @JvmStatic
    fun buildDocumentId(senderId: Long, timestamp: Long): String {
        return TextUtilsFrame.joinStrings("_", senderId.toString(), timestamp.toString())
    }

    /**
     * Nothing runs until subscription; if the server-time correction errors, the Single errors and
     * no message is built.
     */
    @JvmStatic
    fun createMessageSingle(creatorId: Long, type: Int, participantIds: List<Long>): Single<Message> {
        return ChatHelper.correctServerDiffAsync().andThen(Single.fromCallable { createMessage(creatorId, type, participantIds) })
    }

    /**
     * A single server-time reading feeds the id, createdAt and updatedAt so they agree with each
     * other.
     */
    private fun createMessage(creatorId: Long, type: Int, notDeletedList: List<Long>): Message {
        val currentTimeSeconds = ChatHelper.getServerTimeSeconds()

        val message = Message()
        message.id = buildDocumentId(creatorId, currentTimeSeconds)
        message.senderId = creatorId
        message.type = type
        message.setCreatedAt(currentTimeSeconds)
        message.updatedAt = currentTimeSeconds
        // Each list is its own copy of the participants, so later changes to one list do not
        // affect the others or the caller's list.
        message.notDeletedList = ArrayList(notDeletedList)
        message.notReceivedIds = ArrayList(notDeletedList)
        message.notReadIds = ArrayList(notDeletedList)
        message.user = ChatUserHelper.createChatUser(creatorId)

        return message
    }

    /**
     * Same ordering as createMessageSingle: correction first, then the message is built from the
     * corrected time.
     */
    @JvmStatic
    fun groupChatMessageSingle(chatId: String, chatGroupId: Long): Single<GroupChatMessage> {
        return ChatHelper.correctServerDiffAsync().andThen(Single.fromCallable { createGroupChatMessage(chatId, chatGroupId) })
    }

    private fun createGroupChatMessage(chatId: String, chatGroupId: Long): GroupChatMessage {
        val currentTimeSeconds = ChatHelper.getServerTimeSeconds()

        val message = GroupChatMessage()
        message.attendeeId = chatGroupId
        message.chatId = chatId
        message.createdAt = currentTimeSeconds
        message.deletedAt = -1
        message.updatedAt = currentTimeSeconds

        return message
    }
}
