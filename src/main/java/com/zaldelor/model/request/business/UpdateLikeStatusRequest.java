/*
 * Holds one boolean choice plus the caller's appId, userId and userToken, in public fields with
 * plain accessors.
 */
package com.zaldelor.model.request.business;

import java.io.Serializable;

/**
 * Likes (true) or unlikes (false) a review; the flag call sends the same body.
 */
public class UpdateLikeStatusRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    /**
     * This is a primitive boolean, so a request whose status was never set reads as false, the
     * same as an explicit unlike.
     */
    public boolean status;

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

    /**
     * Named isStatus, the usual getter form for a boolean property.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
