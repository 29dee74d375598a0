// Stand-in for the Amazon Chime SDK's DataMessage: a message on a topic and who sent it.
package com.amazonaws.services.chime.sdk.meetings.realtime.datamessage

data class DataMessage(
    val timestampMs: Long,
    val topic: String,
    val data: ByteArray,
    val senderAttendeeId: String,
    val senderExternalUserId: String,
    val throttled: Boolean
) {
    /** The payload read as UTF-8 text. */
    fun text(): String = String(data, Charsets.UTF_8)
}
