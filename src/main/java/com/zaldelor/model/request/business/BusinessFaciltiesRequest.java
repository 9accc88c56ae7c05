/*
 * Pairs the caller's app id, user id and token with a set of BusinessFacility objects in a
 * serializable bean; each getter and setter reads or assigns its public field directly.
 */
package com.zaldelor.model.request.business;

import com.zaldelor.model.response.business.BusinessFacility;
import java.io.Serializable;
import java.util.Set;

/**
 * Sets the facilities a business offers.
 */
public class BusinessFaciltiesRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    /**
     * Set membership, and so which facilities collapse as duplicates, follows BusinessFacility's
     * equals and hashCode; the field is null until set.
     */
    public Set<BusinessFacility> businessFacilities;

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

    public Set<BusinessFacility> getBusinessFacilities() {
        return businessFacilities;
    }

    public void setBusinessFacilities(Set<BusinessFacility> businessFacilities) {
        this.businessFacilities = businessFacilities;
    }
}
