package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

/**
 * The tokens a player sends to the stream's server-sent events; the secondary one may be missing.
 */
@JsonApi(type = "stream_sse_token")
public class StreamSseTokenJsonApi extends Resource {

    private static final long serialVersionUID = 3303030919227144124L;

    private String token;
    @Json(name = "token_secondary")
    private String tokenSecondary;

    public String getToken() {
        return token;
    }

    public String getTokenSecondary() {
        return tokenSecondary;
    }
}
