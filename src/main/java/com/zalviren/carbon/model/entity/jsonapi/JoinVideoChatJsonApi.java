/*
 * Wraps a "join_video_chat" resource whose one attribute, provider_configuration, Moshi parses
 * directly into a JoinMeetingResponse.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;
import com.zalviren.carbon.model.response.JoinMeetingResponse;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "join_video_chat")
public class JoinVideoChatJsonApi extends Resource {

    private static final long serialVersionUID = 6888062971224664226L;

    /**
     * The nested object is read straight into the response class, so its JSON keys must match how
     * that class maps them.
     */
    @Json(name = "provider_configuration")
    private JoinMeetingResponse providerConfiguration;

    public JoinMeetingResponse getProviderConfiguration() {
        return providerConfiguration;
    }
}
