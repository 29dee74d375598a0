/*
 * JSON:API resource of type "track" that holds attributes only: name, color, tag, event id and
 * order value. SessionJsonApi reaches these through its tracks relationship. The getters apply no
 * defaults, so missing string keys read as null and missing numeric keys as 0.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "track")
public class TrackJsonApi extends Resource {

    private static final long serialVersionUID = 1724825170228400347L;

    private String name;
    /**
     * Kept as the raw string from the payload; no parsing or validation happens here.
     */
    private String color;
    private String tag;

    @Json(name = "event_id")
    private long eventId;
    /**
     * A primitive int, so a missing order_value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    @Json(name = "order_value")
    private int orderValue;

    public String getColor() {
        return color;
    }

    public long getEventId() {
        return eventId;
    }

    public String getName() {
        return name;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public String getTag() {
        return tag;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
