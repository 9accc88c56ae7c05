/*
 * Pairs a set of follower ids with a single FollowStatusEnum value, plus the caller's app id, user
 * id and token, in a serializable bean. There is one status field for the whole set, not one per
 * follower.
 */
package com.zaldelor.model.request;

import com.zaldelor.enumeration.FollowStatusEnum;
import java.io.Serializable;
import java.util.Set;

/**
 * Sets the follow status (approve, decline ...) of the given followers of a tag.
 */
public class UpdateFollowerStatusRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    /**
     * A Set keeps each id once, so naming a follower twice yields one entry; the setter stores the
     * given set itself, so the caller's later changes to it show here too.
     */
    public Set<String> followers;
    public FollowStatusEnum followStatus;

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

    public Set<String> getFollowers() {
        return followers;
    }

    public void setFollowers(Set<String> followers) {
        this.followers = followers;
    }

    public FollowStatusEnum getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(FollowStatusEnum followStatus) {
        this.followStatus = followStatus;
    }
}
