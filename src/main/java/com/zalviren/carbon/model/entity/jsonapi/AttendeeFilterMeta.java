package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

/**
 * The meta of the attendee-filter list.
 */
public class AttendeeFilterMeta {

    @Json(name = "favorite_count")
    private int favoriteCount;

    public int getFavoriteCount() {
        return favoriteCount;
    }
}
