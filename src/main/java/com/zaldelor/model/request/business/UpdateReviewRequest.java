/*
 * Holds a rating, the review text and a ReviewTypeEnum choice, plus the caller's appId, userId and
 * userToken. Every field is public and mirrored by a plain getter and setter, with no validation.
 */
package com.zaldelor.model.request.business;

import com.zaldelor.enumeration.ReviewTypeEnum;
import java.io.Serializable;

/**
 * A user's review of a business or an item: rating, text, and whether it is public or
 * anonymous.
 */
public class UpdateReviewRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    /**
     * A primitive double, so an unset rating reads as 0.0 rather than as missing.
     */
    public double rating;
    /**
     * Stored as given, so it may be null or empty, since nothing here checks it.
     */
    public String review;
    /**
     * An enum reference, so it stays null until set. Otherwise it holds one of ReviewTypeEnum's
     * constants.
     */
    public ReviewTypeEnum reviewType;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public ReviewTypeEnum getReviewType() {
        return reviewType;
    }

    public void setReviewType(ReviewTypeEnum reviewType) {
        this.reviewType = reviewType;
    }
}
