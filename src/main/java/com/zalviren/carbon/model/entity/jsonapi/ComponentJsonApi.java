/*
 * JSON:API component resource: owning event, feature and type ids, order, name, picture data and
 * an optional Settings object. The numeric keys are boxed and nullable, so a missing key stays
 * null, and each numeric getter turns null into 0. The setters take primitives, so once a field is
 * set it cannot return to null. Picture fields and settings are passed through as stored.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Settings;
import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "component")
public class ComponentJsonApi extends Resource {

    @Json(name = "event_id")
    @Nullable
    private Long eventId;

    @Json(name = "feature_type_id")
    @Nullable
    private Integer featureTypeId;

    @Json(name = "type_id")
    @Nullable
    private Integer typeId;

    @Json(name = "order_value")
    @Nullable
    private Integer orderValue;

    private String name;

    @Json(name = "picture_url")
    private String pictureUrl;

    @Json(name = "picture_alt_text")
    private String pictureAltText;

    /**
     * Boxed Boolean returned unchanged, so callers get null when the key was missing.
     */
    @Json(name = "picture_is_decorative")
    private Boolean pictureIsDecorative;

    /**
     * Nested object parsed into Settings; null when the key is absent or null in the payload.
     */
    @Nullable
    private Settings settings;

    /**
     * Returns 0 for a missing event_id, so callers cannot tell an absent id from a real 0.
     */
    public long getEventId() {
        return eventId != null ? eventId : 0L;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    /**
     * Feature type and type are separate keys, and each reads as 0 when absent.
     */
    public int getFeatureTypeId() {
        return featureTypeId != null ? featureTypeId : 0;
    }

    public void setFeatureTypeId(int featureTypeId) {
        this.featureTypeId = featureTypeId;
    }

    public int getTypeId() {
        return typeId != null ? typeId : 0;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getOrderValue() {
        return orderValue != null ? orderValue : 0;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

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

    public Boolean getPictureIsDecorative() {
        return pictureIsDecorative;
    }

    public void setPictureIsDecorative(Boolean pictureIsDecorative) {
        this.pictureIsDecorative = pictureIsDecorative;
    }

    @Nullable
    public Settings getSettings() {
        return settings;
    }

    public void setSettings(@Nullable Settings settings) {
        this.settings = settings;
    }

}
