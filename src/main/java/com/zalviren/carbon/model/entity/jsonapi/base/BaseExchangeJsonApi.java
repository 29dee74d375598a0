/*
 * Base for exchange resources, linking an attendee id to an optional note, review, rating and
 * anonymity flag. The boxed nullable fields keep absent values as null in storage. getRating and
 * isRatingAnonymous flatten null to 0 and false, while note and review come back as null.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.Resource;

public class BaseExchangeJsonApi extends Resource {

    private static final long serialVersionUID = -4868816758955564174L;

    /**
     * Primitive, so a missing attendee_id reads as 0.
     */
    @Json(name = "attendee_id") private long attendeeId;
    @Json(name = "is_rating_anonymous") @Nullable private Boolean isRatingAnonymous;
    @Nullable private String note;
    @Nullable private Float rating;
    @Nullable private String review;

    public long getAttendeeId() {
        return attendeeId;
    }

    @Nullable
    public String getNote() {
        return note;
    }

    public float getRating() {
        // A missing rating and a rating of 0.0 look the same to callers.
        return rating != null ? rating : 0;
    }

    @Nullable
    public String getReview() {
        return review;
    }

    public boolean isRatingAnonymous() {
        return isRatingAnonymous != null && isRatingAnonymous;
    }

    public void setAttendeeId(long attendeeId) {
        this.attendeeId = attendeeId;
    }

    public void setNote(@Nullable String note) {
        this.note = note;
    }

    public void setRating(float rating) {
        // Autoboxes the float, so the field is non-null after any call.
        this.rating = rating;
    }

    public void setRatingAnonymous(boolean ratingAnonymous) {
        isRatingAnonymous = ratingAnonymous;
    }

    public void setReview(@Nullable String review) {
        this.review = review;
    }

}
