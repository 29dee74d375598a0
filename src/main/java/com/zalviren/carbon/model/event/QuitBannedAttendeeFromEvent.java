/*
 * Immutable message naming, by id, the event that a banned attendee must leave.
 */
package com.zalviren.carbon.model.event;

public class QuitBannedAttendeeFromEvent {
    private final long eventId;

    public QuitBannedAttendeeFromEvent(long eventId) {
        this.eventId = eventId;
    }

    public long getEventId() {
        return eventId;
    }
}
