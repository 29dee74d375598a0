package com.zalviren.carbon.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Rating body for sessions and items; a null review is left out of the JSON.
 */
public class BaseRateRequest {

    private int rating;
    @SerializedName("rating_anonymous")
    private boolean ratingAnonymous;
    private String review;

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setRatingAnonymous(boolean ratingAnonymous) {
        this.ratingAnonymous = ratingAnonymous;
    }

    public void setReview(String review) {
        this.review = review;
    }
}
