// Stand-in for Segment's Traits: the map of user traits sent with identify calls.
package com.segment.analytics;

import java.util.LinkedHashMap;

public class Traits extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    private static final String ANONYMOUS_ID_KEY = "anonymousId";

    private static final String NAME_KEY = "name";

    private static final String USER_ID_KEY = "userId";

    public Traits putValue(String key, Object value) {
        put(key, value);
        return this;
    }

    public Traits putName(String name) {
        return putValue(NAME_KEY, name);
    }

    public Traits putUserId(String id) {
        return putValue(USER_ID_KEY, id);
    }

    public String userId() {
        return (String) get(USER_ID_KEY);
    }

    public String anonymousId() {
        return (String) get(ANONYMOUS_ID_KEY);
    }

    Traits putAnonymousId(String id) {
        return putValue(ANONYMOUS_ID_KEY, id);
    }
}
