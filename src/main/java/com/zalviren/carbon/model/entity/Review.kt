/*
 * Review of an event, where the yes/no response is the only constructor value and the ids, submit
 * time, trigger and feedback are optional and set afterwards.
 */
package com.zalviren.carbon.model.entity

import com.google.gson.annotations.SerializedName

data class Review(
    val response: Boolean
) {
    @SerializedName("event_id")
    var eventId: Long? = null

    @SerializedName("user_id")
    var userId: Long? = null

    @SerializedName("submit_time")
    var submitTime: Long? = null

    /**
     * Kept under the JSON key trigger even though the property is named triggerType.
     */
    @SerializedName("trigger")
    var triggerType: String? = null

    var feedback: String? = null
}
