/*
 * Carries one follower of a tag from a response: id, name, type, status text, picture and follow
 * status. Equality and hashing use id alone, so a refreshed copy of the same follower matches or
 * replaces the old one in sets, maps and list lookups even when its status or picture has changed.
 */
package com.zaldelor.model.response.tags;

import com.zaldelor.enumeration.FollowStatusEnum;

import java.io.Serializable;

public class TagFollower implements Serializable {

    public String followerType;
    public String id;
    public String name;
    public String statusMessage;
    public String profilePic;
    /**
     * Follow state is an enum, unlike followerType, which stays a free-form string.
     */
    public FollowStatusEnum followStatus;


    /**
     * Same id means same follower; a null id is equal only to another null id, and both hash to 0
     * through hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof TagFollower))
            return false;

        TagFollower that = (TagFollower) o;

        return getId() != null ? getId().equals(that.getId()) : that.getId() == null;

    }


    public FollowStatusEnum getFollowStatus() {
        return followStatus;
    }

    public String getFollowerType() {
        return followerType;
    }

    public String getId() {
        return id;
    }


    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    @Override
    public int hashCode() {
        return getId() != null ? getId().hashCode() : 0;
    }

    public void setFollowStatus(FollowStatusEnum followStatus) {
        this.followStatus = followStatus;
    }

    public void setFollowerType(String followerType) {
        this.followerType = followerType;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Prints every field, with unset ones shown as the text null.
     */
    @Override
    public String toString() {
        return "TagFollower{" +
                "followerType='" + followerType + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", statusMessage='" + statusMessage + '\'' +
                ", profilePic='" + profilePic + '\'' +
                ", followStatus=" + followStatus +
                '}';
    }
}
