package com.zalviren.carbon.model.entity.realtime;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

/**
 * A new post's creation time, broadcast so open lists can tell new posts apart.
 */
public class CreatedAtRealtime extends RealTime {

    @SerializedName("created_at")
    @PropertyName("created_at")
    private long createdAt;

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
