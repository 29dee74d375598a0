/*
 * Login body of token, provider and notification key, filled by setters. The notification key is
 * sent as notification_key, the same key CreateUserRequest uses.
 */
package com.zalviren.carbon.model.request;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    private String token;
    private String provider;
    @SerializedName("notification_key")
    private String notificationKey;

    public void setToken(String token) {
        this.token = token;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setNotificationKey(String notificationKey) {
        this.notificationKey = notificationKey;
    }
}
