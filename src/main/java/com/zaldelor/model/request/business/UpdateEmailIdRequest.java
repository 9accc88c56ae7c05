/*
 * Holds a new contact email with the caller's appId, userId and userToken. All four are public
 * String fields with plain accessors, and nothing here checks the email's form.
 */
package com.zaldelor.model.request.business;

import java.io.Serializable;

/**
 * Sets the contact email of a business.
 */
public class UpdateEmailIdRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    /**
     * Null until set, and stored exactly as given.
     */
    public String emailId;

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

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }
}
