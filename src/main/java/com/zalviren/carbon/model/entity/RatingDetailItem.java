package com.zalviren.carbon.model.entity;

import java.io.Serializable;

/**
 * The rating form's state: what the component allows (a review, rating anonymously) and the
 * user's rating, review and anonymity choice.
 */
public class RatingDetailItem implements Serializable {

    public boolean reviewEnabled;
    public boolean rateAnonymouslyEnabled;
    public float userRating;
    public String userReview;
    public boolean rateAnonymously;

    public boolean isReviewEnabled() {
        return reviewEnabled;
    }

    public boolean isRateAnonymouslyEnabled() {
        return rateAnonymouslyEnabled;
    }

    public float getUserRating() {
        return userRating;
    }

    public String getUserReview() {
        return userReview;
    }

    public boolean isRateAnonymously() {
        return rateAnonymously;
    }

    public void setRateAnonymously(boolean rateAnonymously) {
        this.rateAnonymously = rateAnonymously;
    }
}
