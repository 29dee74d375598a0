// Stand-in for Segment's Analytics: one in-memory client per process that uploads nothing. Its
// traits carry an anonymous id made when the client is first created, as Segment does for a new
// install. Identify, track and screen calls are kept as messages shaped like Segment's payloads
// ("type", "userId", "anonymousId" and the call's own fields) for tests to read; flush empties
// the pending queue and reset starts a new anonymous identity.
package com.segment.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Analytics {

    private static Analytics singleton;

    private AnalyticsContext analyticsContext;

    private final List<Map<String, Object>> messages = new ArrayList<>();

    private final List<Map<String, Object>> pending = new ArrayList<>();

    private Analytics() {
        analyticsContext = newContext();
    }

    public static synchronized Analytics with(Context context) {
        if (singleton == null) {
            singleton = new Analytics();
        }
        return singleton;
    }

    public AnalyticsContext getAnalyticsContext() {
        return analyticsContext;
    }

    /**
     * The new traits are merged into the kept ones; a "userId" among them becomes the user id.
     */
    public synchronized void identify(Traits newTraits) {
        Traits traits = analyticsContext.traits();
        traits.putAll(newTraits);
        Map<String, Object> message = newMessage("identify");
        message.put("traits", new LinkedHashMap<>(traits));
        record(message);
    }

    public synchronized void track(String event, Properties properties) {
        Map<String, Object> message = newMessage("track");
        message.put("event", event);
        message.put("properties", copyOf(properties));
        record(message);
    }

    public synchronized void screen(String category, String name, Properties properties) {
        Map<String, Object> message = newMessage("screen");
        message.put("category", category);
        message.put("name", name);
        message.put("properties", copyOf(properties));
        record(message);
    }

    public synchronized void flush() {
        pending.clear();
    }

    public synchronized void reset() {
        analyticsContext = newContext();
    }

    /**
     * Stand-in only: every message recorded so far, oldest first.
     */
    public synchronized List<Map<String, Object>> getRecordedMessages() {
        return Collections.unmodifiableList(new ArrayList<>(messages));
    }

    /**
     * Stand-in only: the messages recorded since the last flush, oldest first.
     */
    public synchronized List<Map<String, Object>> getPendingMessages() {
        return Collections.unmodifiableList(new ArrayList<>(pending));
    }

    private static AnalyticsContext newContext() {
        Traits traits = new Traits();
        traits.putAnonymousId(UUID.randomUUID().toString());
        return new AnalyticsContext(traits);
    }

    private Map<String, Object> newMessage(String type) {
        Traits traits = analyticsContext.traits();
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", type);
        message.put("userId", traits.userId());
        message.put("anonymousId", traits.anonymousId());
        return message;
    }

    private static Map<String, Object> copyOf(Properties properties) {
        return properties == null ? new LinkedHashMap<>() : new LinkedHashMap<>(properties);
    }

    private void record(Map<String, Object> message) {
        messages.add(message);
        pending.add(message);
    }
}
