/*
 * Meeting offer body built by setters. It holds the target, the conversation, and the meeting's
 * name, start time, duration, location and timezone. The numeric fields are primitive longs, so
 * any left unset are sent as 0.
 */
package com.zalviren.carbon.model.request;

import com.google.gson.annotations.SerializedName;

public class MeetingOfferRequest {

    @SerializedName("target_id")
    private long targetId;
    @SerializedName("conversation_id")
    private String conversationId;
    private String name;
    /**
     * No unit is fixed here for startTime or duration, and nothing checks that the two agree.
     */
    @SerializedName("start_time")
    private long startTime;
    private long duration;
    private String location;
    /**
     * The timezone is a free-form string sent alongside startTime, not checked against it.
     */
    private String timezone;

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
