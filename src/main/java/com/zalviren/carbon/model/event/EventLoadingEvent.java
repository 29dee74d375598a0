package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Event;

/**
 * Sent when an event starts loading; carries the stored copy from before the load, which may be
 * null.
 */
public class EventLoadingEvent {
    private final Event event;

    public EventLoadingEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
