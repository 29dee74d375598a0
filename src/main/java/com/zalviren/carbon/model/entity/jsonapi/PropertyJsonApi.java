/*
 * Maps a "property" resource with a name, picture URL, link URL, web platform, order value and
 * forward_data flag. Only the flag's getter substitutes a default (false) for a missing value; the
 * others return what was stored.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "property")
public class PropertyJsonApi extends Resource {

    private static final long serialVersionUID = -7260857548257548225L;

    /**
     * Kept boxed so that an absent key stays null. getForwardData reads null as false.
     */
    @Json(name = "forward_data")
    @Nullable
    private Boolean forwardData;

    private String name;

    /**
     * A primitive int, so it holds 0 until a value is assigned and can never be null.
     */
    @Json(name = "order_value")
    private int orderValue;

    @Json(name = "picture_url")
    private String pictureUrl;

    private String url;

    @Json(name = "web_platform")
    private String webPlatform;

    /**
     * Both null and false give false, so forwarding is off unless the key is explicitly true.
     */
    public boolean getForwardData() {
        return forwardData != null && forwardData;
    }

    public String getName() {
        return name;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getWebPlatform() {
        return webPlatform;
    }

    public void setForwardData(boolean forwardData) {
        this.forwardData = forwardData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWebPlatform(String webPlatform) {
        this.webPlatform = webPlatform;
    }
}
