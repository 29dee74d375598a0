package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

/**
 * The meta of a custom-login answer.
 */
public class CustomLoginMeta {

    @Json(name = "custom_token")
    private String customToken;

    public String getCustomToken() {
        return customToken;
    }
}
