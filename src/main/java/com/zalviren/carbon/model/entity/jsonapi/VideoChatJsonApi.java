/*
 * Maps a video_chat JSON:API resource to the user id and message id it carries. Moshi's Json
 * annotations map the snake_case keys to these fields.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "video_chat")
public class VideoChatJsonApi extends Resource {

    private static final long serialVersionUID = 5688391597514782148L;

    /**
     * Boxed, so a response without user_id leaves this null rather than zero.
     */
    @Json(name = "user_id")
    private Long userId;
    @Json(name = "message_id")
    private String messageId;

    public Long getUserId() {
        return userId;
    }

    public String getMessageId() {
        return messageId;
    }
}
