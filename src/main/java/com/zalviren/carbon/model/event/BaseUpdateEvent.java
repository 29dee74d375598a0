package com.zalviren.carbon.model.event;

/**
 * Carries one changed object and whether it was removed; the shorter constructor marks it as not
 * removed.
 */
public class BaseUpdateEvent<T> {

    private final T object;
    private final boolean isRemoved;

    public BaseUpdateEvent(T object) {
        this(object, false);
    }

    public BaseUpdateEvent(T object, boolean isRemoved) {
        this.object = object;
        this.isRemoved = isRemoved;
    }

    public T getObject() {
        return object;
    }

    public boolean isRemoved() {
        return isRemoved;
    }
}
