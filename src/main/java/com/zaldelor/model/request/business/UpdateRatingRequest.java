/*
 * Holds one numeric rating with the caller's appId, userId and userToken, in public fields with
 * plain accessors.
 */
package com.zaldelor.model.request.business;

import java.io.Serializable;

/**
 * A user's star rating of a business.
 */
public class UpdateRatingRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    /**
     * A primitive double defaults to 0.0 when never set. No range is enforced here, so 0.0,
     * negative values or values above the star scale all pass.
     */
    public double rating;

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
}
