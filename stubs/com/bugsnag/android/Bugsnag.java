// Stand-in for Bugsnag's Bugsnag: an error reporter that sends nothing. After start it keeps the
// breadcrumbs (up to the configured limit) and the events its callbacks let through, for tests
// to read; before start every call is ignored, as with the real client. The default user id is a
// random id made at start, standing in for the device id.
package com.bugsnag.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class Bugsnag {

    private static Configuration configuration;

    private static User user;

    private static final List<String> breadcrumbs = new ArrayList<>();

    private static final List<Event> events = new ArrayList<>();

    private Bugsnag() {
    }

    public static synchronized void start(Context context, Configuration config) {
        if (configuration != null) {
            return;
        }
        configuration = config;
        user = new User(UUID.randomUUID().toString(), null, null);
    }

    public static synchronized void notify(Throwable exception, OnErrorCallback onError) {
        if (configuration == null) {
            return;
        }
        Event event = new Event(exception);
        for (OnErrorCallback callback : configuration.getOnErrorCallbacks()) {
            if (!callback.onError(event)) {
                return;
            }
        }
        if (onError != null && !onError.onError(event)) {
            return;
        }
        events.add(event);
    }

    public static synchronized void leaveBreadcrumb(String message) {
        if (configuration == null) {
            return;
        }
        breadcrumbs.add(message);
        while (breadcrumbs.size() > configuration.getMaxBreadcrumbs()) {
            breadcrumbs.remove(0);
        }
    }

    public static synchronized void setUser(String id, String email, String name) {
        if (configuration == null) {
            return;
        }
        user = new User(id, email, name);
    }

    /**
     * Null before start.
     */
    public static synchronized User getUser() {
        return user;
    }

    /**
     * Stand-in only: the breadcrumbs kept so far, oldest first.
     */
    public static synchronized List<String> getRecordedBreadcrumbs() {
        return Collections.unmodifiableList(new ArrayList<>(breadcrumbs));
    }

    /**
     * Stand-in only: the events that passed every callback, in report order.
     */
    public static synchronized List<Event> getRecordedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
