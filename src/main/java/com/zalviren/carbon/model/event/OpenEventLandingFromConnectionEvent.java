/*
 * Immutable message holding only the id of the event whose landing should open.
 */
package com.zalviren.carbon.model.event;

public class OpenEventLandingFromConnectionEvent {
    private final long eventId;

    public OpenEventLandingFromConnectionEvent(long eventId) {
        this.eventId = eventId;
    }

    public long getEventId() {
        return eventId;
    }
}
