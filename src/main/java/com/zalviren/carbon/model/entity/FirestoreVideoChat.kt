/*
 * Video chat state read from Firestore or Gson, matched to those sources by the snake_case
 * source_id key. Identity rests on id alone, and availability is derived from the status string.
 */
package com.zalviren.carbon.model.entity

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

open class FirestoreVideoChat {

    var id : Long? = null

    @get:PropertyName("source_id")
    @set:PropertyName("source_id")
    @SerializedName("source_id")
    var sourceId : Long? = null

    var status : String? = null

    var isFromVideoChat : Boolean = false

    /**
     * Firestore needs this no-argument constructor to create instances before filling fields.
     */
    constructor()

    constructor(id : Long) : this() {
        this.id = id
    }

    /**
     * Only ids are compared, so two chats with null ids are equal.
     */
    override fun equals(other : Any?) : Boolean {
        return if (other is FirestoreVideoChat) {
            other.id == id
        } else false
    }

    override fun hashCode() : Int {
        // A null id hashes to 0, which matches equals treating null ids as equal.
        return id.hashCode()
    }

    /**
     * True only for the exact, case-sensitive status "started"; a null status gives false.
     */
    fun isAvailable() : Boolean {
        return "started" == status
    }

    override fun toString() : String {
        return "FirestoreVideoChat{" +
            "id=" +
            id +
            "', sourceId=" +
            sourceId +
            "', status='" +
            status +
            "', isFromVideoChat='" +
            isFromVideoChat +
            "'}"
    }
}
