/*
 * Serializable session name and time range, read by Gson from start_time and end_time keys or
 * built from SessionConflictJsonApi objects by two converters.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.model.entity.jsonapi.SessionConflictJsonApi
import com.google.gson.annotations.SerializedName
import com.drarerex.frame.provider.utils.ListUtils
import java.io.Serializable

data class ConflictedSession(
        val name: String,
        @SerializedName("start_time")
        val startTime: Long,
        @SerializedName("end_time")
        val endTime: Long) : Serializable {
    companion object {
        @JvmStatic
        fun fromJsonApi(sessionConflictJsonApi: SessionConflictJsonApi?): ConflictedSession? {
            // Null input gives null instead of throwing.
            return sessionConflictJsonApi?.let {
                ConflictedSession(it.name, it.startTime, it.endTime)
            }
        }

        @JvmStatic
        fun fromJsonApi(sessionConflictJsonApiList: List<SessionConflictJsonApi>?): ArrayList<ConflictedSession> {
            // Always returns a fresh list: null or empty input gives an empty one, otherwise each
            // element is converted in order.
            val conflictedSessionList = arrayListOf<ConflictedSession>()
            if (sessionConflictJsonApiList != null && ListUtils.isNotEmpty(sessionConflictJsonApiList)) {
                sessionConflictJsonApiList.mapNotNullTo(conflictedSessionList) { fromJsonApi(it) }
            }
            return conflictedSessionList
        }
    }
}
