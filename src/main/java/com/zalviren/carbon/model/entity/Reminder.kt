/*
 * Realm-stored reminder tying together an event, a component and a session, with its own integer
 * primary key, a cached session name and start time, and the chosen reminder option held as a
 * minute count.
 */
package com.zalviren.carbon.model.entity

import com.zalviren.carbon.provider.enums.ReminderOption
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Reminder entity
 */

@RealmClass
open class Reminder : RealmModel {
    @PrimaryKey
    var id = 0

    var eventId: Long = 0

    var componentId: Long = 0

    var sessionId: Long = 0

    var reminderOption: Int = 0

    // Never hands out null; a missing name reads as empty
    var sessionName: String? = null
        get() = field ?: ""

    var sessionStartTime: Long = 0

    /**
     * Every new instance starts at the no-reminder option's minute value in place of the field's
     * initial 0.
     */
    init {
        reminderOption = ReminderOption.NO_REMINDER.minutes
    }
}
