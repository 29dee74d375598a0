/*
 * Holds a meeting resource: the component, source and target ids, a conversation id, a name, start
 * time, duration, location, time zone and a responded flag. Moshi fills these from snake_case
 * keys, and they are exposed through getters only.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "meeting")
public class MeetingJsonApi extends Resource {

    private static final long serialVersionUID = 4589395949748739328L;

    @Json(name = "component_id")
    private long componentId;
    @Json(name = "source_id")
    private long sourceId;
    @Json(name = "target_id")
    private long targetId;
    /**
     * The conversation id is kept as a string, while the other ids in this class are longs.
     */
    @Json(name = "conversation_id")
    private String conversationId;
    private String name;
    @Json(name = "start_time")
    private long startTime;
    /**
     * Duration is a primitive long, so a missing key reads as 0.
     */
    private long duration;
    private String location;
    private String timezone;
    /**
     * A missing is_responded key leaves this false.
     */
    @Json(name = "is_responded")
    private boolean isResponded;

    public long getComponentId() {
        return componentId;
    }

    public long getSourceId() {
        return sourceId;
    }

    public long getTargetId() {
        return targetId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getLocation() {
        return location;
    }

    public String getTimezone() {
        return timezone;
    }

    public boolean isResponded() {
        return isResponded;
    }
}
