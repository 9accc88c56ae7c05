/*
 * Holds a profile's map from NotificationFlag to Boolean, passed in and out by reference with no
 * checks.
 */
package com.zaldelor.model.response;

import com.zaldelor.enumeration.NotificationFlag;

import java.io.Serializable;
import java.util.Map;

public class AsyncFlagResponse implements Serializable {
    /**
     * A flag absent from the map comes back from get as null, and unboxing that into a boolean
     * throws NullPointerException.
     */
    public Map<NotificationFlag, Boolean> profileNotifications;

    public Map<NotificationFlag, Boolean> getProfileNotifications() {
        return profileNotifications;
    }

    public void setProfileNotifications(Map<NotificationFlag, Boolean> profileNotifications) {
        this.profileNotifications = profileNotifications;
    }

    @Override
    public String toString() {
        return "AsyncFlagResponse{" +
                "profileNotifications=" + profileNotifications +
                '}';
    }
}
