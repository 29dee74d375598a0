/*
 * Maps the JSON:API "group" resource to an event id, a color and a name, each with a plain getter
 * and setter and no fallback values.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "group")
public class GroupJsonApi extends Resource {

    private static final long serialVersionUID = 1809917484819189036L;

    /**
     * This is a primitive long, so a missing "event_id" reads as 0 rather than null.
     */
    @Json(name = "event_id")
    private long eventId;

    private String color;

    private String name;

    public String getColor() {
        return color;
    }

    public long getEventId() {
        return eventId;
    }

    public String getName() {
        return name;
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
}
