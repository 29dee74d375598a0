/*
 * Base for video room participant resources, holding the profile id read from profile_id. The id
 * is null when the key is absent.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.Resource;

public class BaseVideoRoomParticipantJsonApi extends Resource {

    private static final long serialVersionUID = 4520537534539546020L;

    @Json(name = "profile_id")
    private Long profileId;

    public Long getProfileId() {
        return profileId;
    }
}
