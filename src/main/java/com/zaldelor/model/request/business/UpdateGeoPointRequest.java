/*
 * Holds one GeoPoint with the caller's appId, userId and userToken. The getters and setters store
 * and return values unchanged.
 */
package com.zaldelor.model.request.business;

import com.zaldelor.model.object.GeoPoint;
import java.io.Serializable;

/**
 * Sets the location of a user or a business.
 */
public class UpdateGeoPointRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    /**
     * Held by reference: the getter returns the same GeoPoint that was passed to the setter, so
     * later changes to that object show here.
     */
    public GeoPoint geoPoint;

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

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    public void setGeoPoint(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }
}
