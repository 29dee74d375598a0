/*
 * Realm record of per-event consent button state, keyed by event id: enabled flag, badge
 * visibility, and last update and open timestamps.
 */
package com.zalviren.carbon.model.entity

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class ConsentActionButtonSettings() : RealmModel {

    @PrimaryKey
    var eventId: Long = 0

    var lastUpdateTimestamp: Long = 0

    var isButtonEnabled: Boolean = false

    var isBadgeVisible: Boolean = false

    var lastOpenTimestamp: Long = 0

    /**
     * Runs before any secondary constructor body, so -1 marks an unset event and update time until
     * overwritten.
     */
    init {
        eventId = -1L
        lastUpdateTimestamp = -1L
    }

    constructor(eventId: Long) : this() {
        this.eventId = eventId
    }

    constructor(eventId: Long, isButtonEnabled: Boolean, isBadgeVisible: Boolean, lastUpdateTimestamp: Long) : this(eventId) {
        this.isButtonEnabled = isButtonEnabled
        this.isBadgeVisible = isBadgeVisible
        this.lastUpdateTimestamp = lastUpdateTimestamp
    }
}
