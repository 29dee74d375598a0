/*
 * JSON:API banner resource: picture data plus a target given as a type, URL or id, with web
 * platform, forwarding and order settings. Optional keys are boxed, so an absent key stays null.
 * Three getters turn null into a default: target id becomes -1, forward data false and order 0.
 * eventId and pictureIsDecorative are returned as stored and may be null.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "banner")
public class BannerJsonApi extends Resource {

    private static final long serialVersionUID = -7260857548257548225L;

    private String name;

    @Json(name = "picture_url")
    private String pictureUrl;

    @Json(name = "picture_alt_text")
    private String pictureAltText;

    @Json(name = "picture_is_decorative")
    private Boolean pictureIsDecorative;

    @Json(name = "target_type")
    private String targetType;

    /**
     * Stays nullable in its getter as well, so callers must handle null here, unlike targetId,
     * forwardData and orderValue.
     */
    @Json(name = "event_id")
    @Nullable
    private Long eventId;

    @Json(name = "target_url")
    private String targetUrl;

    @Json(name = "target_id")
    private Long targetId;

    @Json(name = "web_platform")
    private String webPlatform;

    @Json(name = "forward_data")
    @Nullable
    private Boolean forwardData;

    @Json(name = "order_value")
    @Nullable
    private Integer orderValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPictureAltText() {
        return pictureAltText;
    }

    public void setPictureAltText(String pictureAltText) {
        this.pictureAltText = pictureAltText;
    }

    /**
     * Boxed Boolean passed through unchanged, so null means the key was absent.
     */
    public Boolean getPictureIsDecorative() {
        return pictureIsDecorative;
    }

    public void setPictureIsDecorative(Boolean pictureIsDecorative) {
        this.pictureIsDecorative = pictureIsDecorative;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    @Nullable
    public Long getEventId() {
        return eventId;
    }

    public void setEventId(@Nullable Long eventId) {
        this.eventId = eventId;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * Returns -1 when target_id was absent or null.
     */
    public long getTargetId() {
        return targetId != null ? targetId : -1;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getWebPlatform() {
        return webPlatform;
    }

    public void setWebPlatform(String webPlatform) {
        this.webPlatform = webPlatform;
    }

    /**
     * False both for an absent key and for an explicit false.
     */
    public boolean isForwardData() {
        return forwardData != null && forwardData;
    }

    public void setForwardData(boolean forwardData) {
        this.forwardData = forwardData;
    }

    /**
     * Reads as 0 when order_value is absent, the same as an explicit 0.
     */
    public int getOrderValue() {
        return orderValue != null ? orderValue : 0;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }
}
