/*
 * Request body carrying uid, email and token strings, each set through its own setter; unset
 * fields stay null.
 */
package com.zalviren.carbon.model.request;

public class SSOTokenRequest {

    private String uid;
    private String email;
    private String token;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
