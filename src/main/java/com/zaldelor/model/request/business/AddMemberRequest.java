/*
 * Pairs the caller's app id, user id and token with a set of Member objects in a serializable bean
 * whose accessors read and write the public fields directly.
 */
package com.zaldelor.model.request.business;

import com.zaldelor.model.object.Member;
import java.io.Serializable;
import java.util.Set;

/**
 * Adds faculty members to a business.
 */
public class AddMemberRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    /**
     * Which members count as duplicates in this Set depends on Member's equals and hashCode; the
     * setter keeps the caller's set itself.
     */
    public Set<Member> members;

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

    public Set<Member> getMembers() {
        return members;
    }

    public void setMembers(Set<Member> members) {
        this.members = members;
    }
}
