/*
 * Wraps a reminder session id read from a bundle; fromBundle gives null for a null bundle.
 */
package com.zalviren.carbon.provider.service.reminder

import android.os.Bundle

import kotlin.jvm.JvmStatic

class LocalReminderNotificationHandler(val sessionId: Long) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle?): LocalReminderNotificationHandler? {
            val id = bundle?.getLong("reminder_session_id") ?: return null
            // getLong returns 0 for a missing key, so 0 is treated as no reminder.
            if (id == 0L) return null

            return LocalReminderNotificationHandler(id)
        }
    }
}
