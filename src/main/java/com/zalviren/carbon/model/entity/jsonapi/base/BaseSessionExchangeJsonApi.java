/*
 * Adds attendance, reminder and session id state to an exchange resource, and turns absent
 * nullable attributes into plain defaults for callers.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

public class BaseSessionExchangeJsonApi extends BaseExchangeJsonApi {

    private static final long serialVersionUID = -4893345939040910309L;
    /**
     * Null when is_attending is absent from the payload; isAttending reports that case as false.
     */
    @Nullable
    @Json(name = "is_attending")
    private Boolean isAttending;

    /**
     * Nullable so an absent reminder_time can be told apart; setReminderTime always stores a
     * non-null value, after which the getter returns it unchanged.
     */
    @Nullable
    @Json(name = "reminder_time")
    private Integer reminderTime;

    @Json(name = "session_id")
    private long sessionId;

    // -1 when no reminder is set
    public int getReminderTime() {
        return reminderTime != null ? reminderTime : -1;
    }

    public long getSessionId() {
        return sessionId;
    }

    /**
     * Null-safe unboxing: null or false both give false, and only an explicit true gives true.
     */
    public boolean isAttending() {
        return isAttending != null && isAttending;
    }

    public void setAttending(boolean attending) {
        isAttending = attending;
    }

    public void setReminderTime(int reminderTime) {
        this.reminderTime = reminderTime;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }
}
