/*
 * Pairs a value with an OnAsyncSetter callback and an optional tag, all fixed at construction. The
 * two-argument constructor leaves the tag null.
 */
package com.drarerex.frame.model;

import com.drarerex.frame.provider.widget.OnAsyncSetter;

import java.io.Serializable;

public class VariableHolder implements Serializable {
    private final Object value;
    /**
     * Being transient, the setter is not serialized, so a deserialized holder returns null from
     * getSetter. The value must itself be serializable for the holder to serialize.
     */
    private final transient OnAsyncSetter<Object> setter;
    private final String tag;

    public VariableHolder(Object value, OnAsyncSetter<Object> setter) {
        this(value, setter, null);
    }

    public VariableHolder(Object value, OnAsyncSetter<Object> setter, String tag) {
        this.value = value;
        this.setter = setter;
        this.tag = tag;
    }

    public OnAsyncSetter<Object> getSetter() {
        return setter;
    }

    public String getTag() {
        return tag;
    }

    public Object getValue() {
        return value;
    }
}
