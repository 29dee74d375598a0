/*
 * Request body of four plain strings, uid, email, type and token. Each is sent under its field
 * name and set by its own setter.
 */
package com.zalviren.carbon.model.request;

public class CustomTokenRequest {

    private String uid;
    private String email;
    private String type;
    private String token;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
