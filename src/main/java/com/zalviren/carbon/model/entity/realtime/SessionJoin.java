/*
 * Adds a session's attendee count to the shared realtime record.
 */
package com.zalviren.carbon.model.entity.realtime;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

/**
 * The attendee count of the session with this id.
 */
public class SessionJoin extends RealTime {

    /**
     * A long read from attendee_count; it stays 0 when the key is missing.
     */
    @SerializedName("attendee_count")
    @PropertyName("attendee_count")
    private long attendeeCount;

    public long getAttendeeCount() {
        return attendeeCount;
    }

    public void setAttendeeCount(long attendeeCount) {
        this.attendeeCount = attendeeCount;
    }
}
