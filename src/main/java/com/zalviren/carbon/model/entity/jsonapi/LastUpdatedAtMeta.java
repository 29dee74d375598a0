package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

/**
 * The meta of a list answer: when its data last changed, in seconds.
 */
public class LastUpdatedAtMeta {

    @Json(name = "last_updated_at")
    private long lastUpdatedAt;

    public long getLastUpdatedAt() {
        return lastUpdatedAt;
    }
}
