/*
 * Carries a session's rating summary on top of the shared realtime record. It uses the same two
 * keys as the JSON:API rate resource.
 */
package com.zalviren.carbon.model.entity.realtime;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

/**
 * The rating average and count of the session with this id.
 */
public class SessionRating extends RealTime {

    /**
     * A float, so an average such as 4.5 keeps its fraction. Missing keys leave both fields at 0.
     */
    @SerializedName("average_rating")
    @PropertyName("average_rating")
    private float averageRating;
    @SerializedName("rating_count")
    @PropertyName("rating_count")
    private long ratingCount;

    public float getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public long getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(long ratingCount) {
        this.ratingCount = ratingCount;
    }
}
