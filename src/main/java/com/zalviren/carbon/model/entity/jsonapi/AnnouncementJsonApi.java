/*
 * Maps an announcement resource in a JSON:API answer to fields, using Moshi with the snake_case
 * key names given in @Json. The class offers only getters, so the values are set during parsing.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

/**
 * The type string must match the resource type the server sends, or this class is not used for it.
 */
@JsonApi(type = "announcement")
public class AnnouncementJsonApi extends Resource {

    private static final long serialVersionUID = 3937590090081604489L;

    private String title;
    private String body;
    private String url;
    /**
     * Unlike the long ids in this class, postTime is held as an int, so a number outside the int
     * range would not fit.
     */
    @Json(name = "post_time")
    private int postTime;
    @Json(name = "web_platform")
    private String webPlatform;
    @Json(name = "component_id")
    private long componentId;
    @Json(name = "forward_data")
    private boolean forwardData;
    @Json(name = "target_type")
    private String targetType;
    /**
     * If target_id is missing, the primitive long keeps its default of 0.
     */
    @Json(name = "target_id")
    private long targetId;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }

    public int getPostTime() {
        return postTime;
    }

    public String getWebPlatform() {
        return webPlatform;
    }

    public long getComponentId() {
        return componentId;
    }

    public boolean isForwardData() {
        return forwardData;
    }

    public String getTargetType() {
        return targetType;
    }

    public long getTargetId() {
        return targetId;
    }
}
