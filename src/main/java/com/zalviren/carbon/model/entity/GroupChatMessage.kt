/*
 * Group chat message mapped to Firestore and Gson through snake_case field names, with a
 * document-assigned id. Two fields are local-only state and never written back. Messages sort by
 * creation time, while equality and hashing use the id.
 */
package com.zalviren.carbon.model.entity

import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName
import io.realm.annotations.Ignore

/**
 * Because every parameter has a default, Kotlin also generates the no-argument constructor
 * Firestore needs.
 */
class GroupChatMessage(
    id: String = "",
    body: String = "",
    attendeeId: Long = 0,
    chatId: String = "",
    createdAt: Long = 0,
    deletedAt: Long = 0,
    updatedAt: Long = 0
) : Comparable<GroupChatMessage> {

    /**
     * Firestore fills this from the document's own ID rather than from a stored field.
     */
    @DocumentId
    var id : String = id

    var body : String = body

    @get:PropertyName("attendee_id")
    @set:PropertyName("attendee_id")
    @SerializedName("attendee_id")
    var attendeeId : Long = attendeeId

    @get:PropertyName("chat_id")
    @set:PropertyName("chat_id")
    @SerializedName("chat_id")
    var chatId : String = chatId

    @get:PropertyName("created_at")
    @set:PropertyName("created_at")
    @SerializedName("created_at")
    var createdAt : Long = createdAt

    @get:PropertyName("deleted_at")
    @set:PropertyName("deleted_at")
    @SerializedName("deleted_at")
    var deletedAt : Long = deletedAt

    @get:PropertyName("updated_at")
    @set:PropertyName("updated_at")
    @SerializedName("updated_at")
    var updatedAt : Long = updatedAt

    /**
     * Both Firestore annotations keep this value out of reads and writes, so it only lives in
     * memory.
     */
    @Exclude
    @get:Exclude
    @Ignore
    var messageState : Int = 0

    @Exclude
    @get:Exclude
    @Ignore
    var updateType : String? = null

    /**
     * Sorting is ascending, so a message created at 100 comes before one created at 200.
     */
    override fun compareTo(other: GroupChatMessage): Int {
        return this.createdAt.compareTo(other.createdAt)
    }

    /**
     * Two messages with the same createdAt compare as 0 but stay unequal unless their ids match.
     */
    override fun equals(other : Any?) = if (other is GroupChatMessage) {
        other.id == this.id
    }else{
        false
    }

    override fun hashCode() = id.hashCode()
}
