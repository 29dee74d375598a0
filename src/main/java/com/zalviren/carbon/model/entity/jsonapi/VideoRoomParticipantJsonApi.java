/*
 * Adds picture_url and user_id attributes to the fields inherited from
 * BaseVideoRoomParticipantJsonApi, under the JSON:API type "participant". VideoRoomJsonApi
 * resolves its participants relationship to instances of this class.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseVideoRoomParticipantJsonApi;
import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "participant")
public class VideoRoomParticipantJsonApi extends BaseVideoRoomParticipantJsonApi {

    private static final long serialVersionUID = 6932392605635425952L;

    @Json(name = "picture_url") private String pictureUrl;
    /**
     * Boxed, so getUserId returns null when user_id is absent.
     */
    @Json(name = "user_id") private Long userId;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Long getUserId() {
        return userId;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
