// Stand-in for Segment's Properties: the map of values sent with track and screen calls.
package com.segment.analytics;

import java.util.LinkedHashMap;

public class Properties extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    public Properties putValue(String key, Object value) {
        put(key, value);
        return this;
    }
}
