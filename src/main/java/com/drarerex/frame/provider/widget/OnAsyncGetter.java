/*
 * Both defaults return null, so implementers override only the methods they need.
 */
package com.drarerex.frame.provider.widget;

public interface OnAsyncGetter<T, V> {
    default T getDefaultValue() {
        return null;
    }

    default T validate(V value) {
        return null;
    }
}
