/*
 * Carries the fields of a profile edit as a serializable bean whose getters and setters read and
 * write the public fields directly. It has no userId field, so appId and userToken are its only
 * caller fields.
 */
package com.zaldelor.model.request;

import com.zaldelor.enumeration.GenderEnum;
import com.zaldelor.model.object.GeoPoint;
import java.io.Serializable;

/**
 * The edited profile of the signed-in user. dob is epoch millis; latlon is where location
 * points.
 */
public class UserProfileInfoRequest implements Serializable {

    public String appId;
    public String userToken;
    public String userName;
    public String name;
    public String statusMessage;
    public String info;
    public String profilePic;
    /**
     * Null until set, like every reference field here.
     */
    public GenderEnum gender;
    /**
     * Defaults to 0, which is itself the epoch instant, so an unset dob cannot be told apart by
     * value from a birth date at the epoch.
     */
    public long dob;
    /**
     * Defaults to false; being a boolean, its getter is named isDobVisible rather than
     * getDobVisible, per the JavaBeans naming rule.
     */
    public boolean dobVisible;
    /**
     * location and latlon are set separately, and nothing here keeps the text and the point in
     * step.
     */
    public String location;
    public GeoPoint latlon;
    /**
     * Plain text rather than a ZoneId, so nothing here rejects an unknown zone name.
     */
    public String timezoneId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public GenderEnum getGender() {
        return gender;
    }

    public void setGender(GenderEnum gender) {
        this.gender = gender;
    }

    public long getDob() {
        return dob;
    }

    public void setDob(long dob) {
        this.dob = dob;
    }

    public boolean isDobVisible() {
        return dobVisible;
    }

    public void setDobVisible(boolean dobVisible) {
        this.dobVisible = dobVisible;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public GeoPoint getLatlon() {
        return latlon;
    }

    public void setLatlon(GeoPoint latlon) {
        this.latlon = latlon;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }
}
