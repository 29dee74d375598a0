/*
 * Holds an event location resource: its name, address, time zone, start and end times, and
 * coordinates. Moshi reads these, and they are exposed through getters only.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "event_location")
public class EventLocationJsonApi extends Resource {

    private static final long serialVersionUID = 4406591164514538101L;

    private String name;
    private String address;
    private String timezone;
    /**
     * Start and end are boxed Longs, so a missing or null key stays null instead of becoming 0.
     * Unboxing them without a check throws.
     */
    @Json(name = "start_time")
    private Long startTime;
    @Json(name = "end_time")
    private Long endTime;
    /**
     * The coordinates arrive as strings and are not parsed into numbers here.
     */
    private String latitude;
    private String longitude;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTimezone() {
        return timezone;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
