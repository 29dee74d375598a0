package com.zalviren.carbon.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * The reminder time is in seconds; left null, it is not sent.
 */
public class JoinSessionRequest {

    private boolean joined;
    @SerializedName("reminder_time")
    private Integer reminderTime;

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public void setReminderTime(Integer reminderTime) {
        this.reminderTime = reminderTime;
    }
}
