/*
 * Holds a business claim as a serializable bean of public fields, each with a getter and setter
 * that access it directly. Besides the caller's app id, user id and token, it carries the
 * business's id, name, locality and address, a remark, and the claimant's role with email, web
 * link and phone.
 */
package com.zaldelor.model.request.business;

import java.io.Serializable;

/**
 * A user's claim to run a business listed on the app, in the given role, with the contact
 * details to verify it by.
 */
public class ClaimBusinessRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    /**
     * A long that reads 0 when unset; the name, locality and address that follow are plain text
     * carried beside it, not derived from it.
     */
    public long businessId;
    public String businessName;
    public String locality;
    public String address;
    public String claimRemark;
    /**
     * emailId, webLink and phoneNo are plain Strings with no format check here, so any text, or
     * null, passes through as given.
     */
    public String emailId;
    public String webLink;
    public String phoneNo;
    /**
     * Free text rather than an enum, so any role name fits, and its spelling is not checked here.
     */
    public String claimUserRole;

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

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClaimRemark() {
        return claimRemark;
    }

    public void setClaimRemark(String claimRemark) {
        this.claimRemark = claimRemark;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getClaimUserRole() {
        return claimUserRole;
    }

    public void setClaimUserRole(String claimUserRole) {
        this.claimUserRole = claimUserRole;
    }
}
