/*
 * Groups the realtime data message topic strings; the annotation is dropped at compile time, while
 * its companion strings stay usable at runtime.
 */
package com.zalviren.carbon.model.base

@Retention(AnnotationRetention.SOURCE)
annotation class ChimeRealtimeDataMessageTopic {
    companion object {
        var JOIN: String = "JOIN"

        var JOIN_RESPONSE: String = "JOIN_RESPONSE"

        var BAN_NOTIFY: String = "NOTIFY_BAN"
    }
}
