package com.zaldelor.model.request;

import com.zaldelor.model.request.uploadcontact.UserContact;
import java.io.Serializable;

/**
 * Invites one contact of the user to the app, or all of them when isInviteAll is set.
 */
public class InviteContactRequest implements Serializable {

    public String appId;
    public String userToken;
    public UserContact contact;
    public boolean isInviteAll;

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

    public UserContact getContact() {
        return contact;
    }

    public void setContact(UserContact contact) {
        this.contact = contact;
    }

    public boolean isInviteAll() {
        return isInviteAll;
    }

    public void setInviteAll(boolean isInviteAll) {
        this.isInviteAll = isInviteAll;
    }
}
