// Stand-in for Bugsnag's User: the user events are attributed to.
package com.bugsnag.android;

public class User {

    private final String id;

    private final String email;

    private final String name;

    User(String id, String email, String name) {
        this.id = id;
        this.email = email;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
}
