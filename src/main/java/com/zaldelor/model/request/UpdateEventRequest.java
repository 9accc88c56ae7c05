/*
 * Bundles the caller's app id, user id and session token with one EventInfo in a serializable bean
 * whose getters and setters read and write the public fields directly.
 */
package com.zaldelor.model.request;

import com.zaldelor.model.object.EventInfo;
import java.io.Serializable;

/**
 * Saves a calendar event (created or edited) for a user, a business or an item.
 */
public class UpdateEventRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    public EventInfo eventInfo;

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

    public EventInfo getEventInfo() {
        return eventInfo;
    }

    /**
     * Stores the given EventInfo reference as is, so edits the caller makes to that object
     * afterwards still show in this request; until this is called, eventInfo is null.
     */
    public void setEventInfo(EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }
}
