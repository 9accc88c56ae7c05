/*
 * Holds opening hours as a list of DayTiming entries, plus the caller's appId, userId and
 * userToken, in public fields with plain accessors.
 */
package com.zaldelor.model.request.business;

import java.io.Serializable;
import java.util.List;

/**
 * Sets the opening hours of a business, one DayTiming per weekday.
 */
public class UpdateEntityTimingRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    /**
     * A List keeps order and allows repeats, so nothing here stops two entries for one weekday or
     * fewer than seven entries.
     */
    public List<DayTiming> entityTimings;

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

    public List<DayTiming> getEntityTimings() {
        return entityTimings;
    }

    public void setEntityTimings(List<DayTiming> entityTimings) {
        this.entityTimings = entityTimings;
    }
}
