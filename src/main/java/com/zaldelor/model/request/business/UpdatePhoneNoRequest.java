/*
 * Holds a new contact phone number with the caller's appId, userId and userToken, in public String
 * fields with plain accessors.
 */
package com.zaldelor.model.request.business;

import java.io.Serializable;

/**
 * Sets the contact phone number of a business.
 */
public class UpdatePhoneNoRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    /**
     * Kept as a String, so leading zeros or a plus sign stay as typed. Nothing here checks the
     * format.
     */
    public String phoneNo;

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

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
