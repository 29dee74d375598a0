/*
 * Holds a JSON:API "caption" resource with inline content, a data_type string and a url. All three
 * are plain strings filled by Moshi with no defaults, so each getter returns null when its
 * attribute is missing.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "caption")
public class VttContentJsonApi extends Resource {

    private String content;
    @Json(name = "data_type") private String dataType;
    private String url;

    public String getContent() {
        return content;
    }

    public String getDataType() {
        return dataType;
    }

    public String getUrl() {
        return url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
