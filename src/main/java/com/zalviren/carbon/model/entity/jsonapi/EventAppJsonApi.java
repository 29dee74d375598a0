/*
 * Describes the JSON:API "event_app" resource: event and app ids, a cover image with alt text and
 * a decorative flag, a description, a referral switch, a home layout and a pass type. The getters
 * treat missing keys differently. Cover URL and description fall back to an empty string, and the
 * referral flag falls back to false. The ids, layout, pass type, alt text and decorative flag come
 * back exactly as parsed, so they may be null.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "event_app")
public class EventAppJsonApi extends Resource {

    private static final long serialVersionUID = 3203755035838293224L;

    /**
     * Both ids are boxed Longs, so a missing key stays null instead of reading as 0.
     */
    @Json(name = "event_id")
    @Nullable
    private Long eventId;

    @Json(name = "app_id")
    @Nullable
    private Long appId;

    @Json(name = "cover_is_decorative")
    private Boolean coverIsDecorative;

    @Json(name = "cover_alt_text")
    private String coverAltText;

    @Json(name = "cover_url")
    private String coverUrl;

    private String description;

    @Json(name = "refer_enabled")
    @Nullable
    private Boolean referEnabled;

    @Json(name = "home_layout")
    @Nullable
    private String homeLayout;

    @Json(name = "pass_type")
    @Nullable
    private String passType;

    @Nullable
    public Long getAppId() {
        return appId;
    }

    public String getCoverAltText() {
        return coverAltText;
    }

    public Boolean getCoverIsDecorative() {
        return coverIsDecorative;
    }

    public String getCoverUrl() {
        // An empty string in place of null lets callers use the URL without a null check.
        return coverUrl != null ? coverUrl : "";
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    @Nullable
    public Long getEventId() {
        return eventId;
    }

    @Nullable
    public String getHomeLayout() {
        return homeLayout;
    }

    @Nullable
    public String getPassType() {
        return passType;
    }

    public boolean isReferEnabled() {
        // A missing "refer_enabled" counts as disabled.
        return referEnabled != null && referEnabled;
    }

    public void setAppId(@Nullable Long appId) {
        this.appId = appId;
    }

    public void setCoverAltText(String coverAltText) {
        this.coverAltText = coverAltText;
    }

    public void setCoverIsDecorative(Boolean coverIsDecorative) {
        this.coverIsDecorative = coverIsDecorative;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventId(@Nullable Long eventId) {
        this.eventId = eventId;
    }

    public void setHomeLayout(@Nullable String homeLayout) {
        this.homeLayout = homeLayout;
    }

    public void setPassType(@Nullable String passType) {
        this.passType = passType;
    }

    /**
     * The parameter is a primitive boolean, so this setter stores true or false and cannot clear
     * the field back to null.
     */
    public void setReferEnabled(boolean referEnabled) {
        this.referEnabled = referEnabled;
    }
}
