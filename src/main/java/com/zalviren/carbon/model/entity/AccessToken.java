package com.zalviren.carbon.model.entity;

/**
 * A Firebase ID token with the uid of the user it was issued for.
 */
public class AccessToken {

    private final String uid;
    private final String token;

    public AccessToken(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
