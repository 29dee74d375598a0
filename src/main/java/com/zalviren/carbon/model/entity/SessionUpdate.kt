/*
 * New start and end times for one session id, sent as JSON under snake_case keys.
 */
package com.zalviren.carbon.model.entity

import com.google.gson.annotations.SerializedName

data class SessionUpdate(
    val id: Long,
    @field:SerializedName("start_time")
    val startTime: Int,
    @field:SerializedName("end_time")
    val endTime: Int
)
