package com.zalviren.carbon.model.chatkit.entity;

import androidx.annotation.Nullable;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.PropertyName;
import com.google.firebase.firestore.ServerTimestamp;

/**
 * Written with the device's time, read back with the server's: the difference is the offset
 * between the two clocks. The server fills timestamp on write.
 */
public class TimeSolver {

    private long userTimestamp;

    @ServerTimestamp
    private Timestamp timestamp;

    public TimeSolver() {}

    @PropertyName("user_timestamp")
    public long getUserTimestamp() {
        return userTimestamp;
    }

    @PropertyName("user_timestamp")
    public void setUserTimestamp(long userTimestamp) {
        this.userTimestamp = userTimestamp;
    }

    @Nullable
    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }
}
