/*
 * Describes a JSON:API "web_item" resource: a url, a web platform string, an optional component id
 * and a forward_data flag. The nullable boxed fields are read through getters that turn null into
 * 0 or false.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "web_item")
public class WebItemJsonApi extends Resource {

    @Json(name = "component_id") @Nullable private Long componentId;
    @Json(name = "forward_data") @Nullable private Boolean forwardData;
    private String url;
    @Json(name = "web_platform") private String webPlatform;

    public long getComponentId() {
        // A result of 0 means component_id was either absent or actually 0.
        return componentId != null ? componentId : 0;
    }

    public String getUrl() {
        return url;
    }

    public String getWebPlatform() {
        return webPlatform;
    }

    public boolean isForwardData() {
        // Both absent and false yield false; only an explicit true returns true.
        return forwardData != null && forwardData;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    /**
     * Autoboxes the primitive, so once this is called the field is never null again.
     */
    public void setForwardData(boolean forwardData) {
        this.forwardData = forwardData;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWebPlatform(String webPlatform) {
        this.webPlatform = webPlatform;
    }

}
