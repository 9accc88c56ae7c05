/*
 * Carries one user's ratings, keyed by parameter name, plus the caller's appId, userId and
 * userToken. It is a plain holder with public fields and matching accessors.
 */
package com.zaldelor.model.request.business;

import java.io.Serializable;
import java.util.Map;

/**
 * A user's ratings of an entity on named parameters (parameter name to rating).
 */
public class RateParametersRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    /**
     * Each key holds one rating, so putting the same parameter name twice keeps only the last
     * value. Nothing here checks the values or their range.
     */
    public Map<String, Double> paramRatings;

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

    public Map<String, Double> getParamRatings() {
        return paramRatings;
    }

    public void setParamRatings(Map<String, Double> paramRatings) {
        this.paramRatings = paramRatings;
    }
}
