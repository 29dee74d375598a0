/*
 * Maps a video_room_moderator resource: the profile id inherited from the participant base plus
 * its own user id.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;
import com.zalviren.carbon.model.entity.jsonapi.base.BaseVideoRoomParticipantJsonApi;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "video_room_moderator")
public class VideoRoomModeratorJsonApi extends BaseVideoRoomParticipantJsonApi {

    private static final long serialVersionUID = 6038976581151609186L;

    /**
     * A boxed Long, so an absent user_id key reads back as null.
     */
    @Json(name = "user_id")
    private Long userId;

    public Long getUserId() {
        return userId;
    }
}
