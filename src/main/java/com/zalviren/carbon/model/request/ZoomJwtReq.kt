/*
 * Request body carrying only an event id, serialized as event_id.
 */
package com.zalviren.carbon.model.request

import com.google.gson.annotations.SerializedName

data class ZoomJwtReq(
        @SerializedName("event_id")
        private val eventId: Long
)
