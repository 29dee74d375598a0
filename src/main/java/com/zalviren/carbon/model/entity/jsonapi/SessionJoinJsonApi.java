/*
 * Wraps a "session_join" resource whose only attribute is the attendee count, a long that reads as
 * 0 when the key is missing.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "session_join")
public class SessionJoinJsonApi extends Resource {

    private static final long serialVersionUID = 5062051834982430373L;

    @Json(name = "attendee_count")
    private long attendeeCount;

    public long getAttendeeCount() {
        return attendeeCount;
    }
}
