/*
 * Holds a session that conflicts with another, giving only its name and its start and end times.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "session_conflict")
public class SessionConflictJsonApi extends Resource {

    private static final long serialVersionUID = 1401519824954433542L;

    private String name;
    /**
     * Both times are primitive longs, so a missing key reads as 0 and not as null.
     */
    @Json(name = "start_time")
    private long startTime;
    @Json(name = "end_time")
    private long endTime;

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
