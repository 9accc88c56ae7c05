/*
 * Holds one page of activities along with an unread count, the viewer's role and the URL of the
 * next page. Fields are public, and each accessor just reads or writes one of them.
 */
package com.zaldelor.model.response.activities;

import com.zaldelor.enumeration.UserRoleEnum;

import java.io.Serializable;
import java.util.List;

public class ActivitiesResponse implements Serializable {

    /**
     * A long with no bounds check, so any value set, including a negative one, is returned
     * unchanged.
     */
    public long unreadCount;
    public UserRoleEnum userRole;
    /**
     * Stored as given; this class gives a null value no special meaning.
     */
    public String nextPageURL;
    public List<ActivityInfo> activities;

    public List<ActivityInfo> getActivities() {
        return activities;
    }

    public String getNextPageURL() {
        return nextPageURL;
    }

    public long getUnreadCount() {
        return unreadCount;
    }

    public UserRoleEnum getUserRole() {
        return userRole;
    }

    public void setActivities(List<ActivityInfo> activities) {
        this.activities = activities;
    }

    public void setNextPageURL(String nextPageURL) {
        this.nextPageURL = nextPageURL;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setUserRole(UserRoleEnum userRole) {
        this.userRole = userRole;
    }

    @Override
    public String toString() {
        return "ActivitiesResponse{" +
                ", unreadCount=" + unreadCount +
                ", userRole=" + userRole +
                ", nextPageURL='" + nextPageURL + '\'' +
                "activities=" + activities +
                '}';
    }
}
