/*
 * Holds a content data resource: a name, plus a video provider type and embed code. Moshi reads
 * these from snake_case keys, and they are exposed through getters only.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "content_data")
public class ContentDataJsonApi extends Resource {

    private static final long serialVersionUID = 6432012504181001715L;

    private String name;
    /**
     * Both video fields are plain strings, and nothing here checks that they are set together.
     */
    @Json(name = "video_provider_type")
    private String videoProviderType;
    @Json(name = "video_embed_code")
    private String videoEmbedCode;

    public String getName() {
        return name;
    }

    public String getVideoProviderType() {
        return videoProviderType;
    }

    public String getVideoEmbedCode() {
        return videoEmbedCode;
    }
}
