/*
 * Holds one ad tracking report as a serializable bean of eight public fields. Each field has a
 * getter and setter that read or assign it directly, so code using the fields and code using the
 * accessors see the same state. Nothing here validates or defaults a value.
 */
package com.zaldelor.model.request;

import com.zaldelor.enumeration.AdPositionEnum;
import com.zaldelor.enumeration.ConversionTypeEnum;
import com.zaldelor.model.object.GeoPoint;
import java.io.Serializable;

/**
 * Reports that a sponsored entry was shown (IMPRESSION) or opened (CLICK) at an ad position.
 * trackerId is the tracking id of the search response that held the entry; with none there is
 * nothing to report.
 */
public class TrackerInfo implements Serializable {

    /**
     * Every field is a reference type and starts as null, so a report built without calling the
     * setters for conversionType or adPosition carries null for them.
     */
    public String appId;
    public String userId;
    public String userToken;
    public String deviceId;
    public String trackerId;
    public GeoPoint geoPoint;
    public ConversionTypeEnum conversionType;
    public AdPositionEnum adPosition;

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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTrackerId() {
        return trackerId;
    }

    public void setTrackerId(String trackerId) {
        this.trackerId = trackerId;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    /**
     * Keeps the caller's GeoPoint reference rather than a copy, so later changes to that object
     * also change this report.
     */
    public void setGeoPoint(GeoPoint geoPoint) {
        this.geoPoint = geoPoint;
    }

    public ConversionTypeEnum getConversionType() {
        return conversionType;
    }

    public void setConversionType(ConversionTypeEnum conversionType) {
        this.conversionType = conversionType;
    }

    public AdPositionEnum getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(AdPositionEnum adPosition) {
        this.adPosition = adPosition;
    }
}
