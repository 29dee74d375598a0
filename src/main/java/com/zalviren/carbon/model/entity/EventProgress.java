package com.zalviren.carbon.model.entity;

import androidx.annotation.Nullable;

/**
 * How far the loading of an event has come: index out of total, and the event once it is known.
 */
public class EventProgress {

    @Nullable
    private final Event event;
    private final int total;
    private final int index;

    public EventProgress(int total, int index) {
        this(null, total, index);
    }

    public EventProgress(@Nullable Event event, int total, int index) {
        this.event = event;
        this.total = total;
        this.index = index;
    }

    @Nullable
    public Event getEvent() {
        return event;
    }

    public int getTotal() {
        return total;
    }

    public int getIndex() {
        return index;
    }
}
