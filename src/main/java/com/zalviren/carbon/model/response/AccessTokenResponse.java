/*
 * Gson fills both fields from the access_token and expires_in keys. There are no setters, so the
 * getters return what was parsed, or null and 0 when a key is absent.
 */
package com.zalviren.carbon.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * LinkedIn's OAuth access-token answer; expires_in is in seconds.
 */
public class AccessTokenResponse {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("expires_in")
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
