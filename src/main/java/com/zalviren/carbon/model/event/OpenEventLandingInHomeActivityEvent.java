/*
 * Immutable message holding one event id, the event whose landing the home screen should open.
 */
package com.zalviren.carbon.model.event;

public class OpenEventLandingInHomeActivityEvent {
    private final long eventId;

    public OpenEventLandingInHomeActivityEvent(long eventId) {
        this.eventId = eventId;
    }

    public long getEventId() {
        return eventId;
    }
}
