/*
 * Reads average_rating and rating_count through Moshi name mappings. Both fields are primitives,
 * so a missing key reads as 0.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.Resource;

/**
 * The rating average and count a rate call answers with.
 */
public class BaseRateJsonApi extends Resource {

    private static final long serialVersionUID = 5398257941772733525L;

    @Json(name = "average_rating")
    private float averageRating;
    @Json(name = "rating_count")
    private long ratingCount;

    public float getAverageRating() {
        return averageRating;
    }

    public long getRatingCount() {
        return ratingCount;
    }
}
