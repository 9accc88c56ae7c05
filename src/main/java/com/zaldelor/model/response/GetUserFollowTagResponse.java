/*
 * Gathers a user's display fields, a common connection count and two tag sets: profession, typed
 * Set<Object>, and personal, a set of FollowTagInfo. Because FollowTagInfo equality is by tagId, a
 * hash-based personal set keeps one entry per tag id, whatever name or count that entry carries.
 */
package com.zaldelor.model.response;

import java.io.Serializable;
import java.util.Set;

public class GetUserFollowTagResponse implements Serializable {

    public String userId;

    public String userName;

    public String userStatusMessage;

    public String userProfilePic;

    /**
     * Elements are untyped, so readers must cast each one, and nothing here restricts what is put
     * in.
     */
    public Set<Object> profession;

    public Set<FollowTagInfo> personal;

    public long commonConnectionCount;

    public long getCommonConnectionCount() {
        return commonConnectionCount;
    }

    public Set<FollowTagInfo> getPersonal() {
        return personal;
    }

    public Set<Object> getProfession() {
        return profession;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserProfilePic() {
        return userProfilePic;
    }

    public String getUserStatusMessage() {
        return userStatusMessage;
    }

    public void setCommonConnectionCount(long commonConnectionCount) {
        this.commonConnectionCount = commonConnectionCount;
    }

    public void setPersonal(Set<FollowTagInfo> personal) {
        this.personal = personal;
    }

    public void setProfession(Set<Object> profession) {
        this.profession = profession;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserProfilePic(String userProfilePic) {
        this.userProfilePic = userProfilePic;
    }

    public void setUserStatusMessage(String userStatusMessage) {
        this.userStatusMessage = userStatusMessage;
    }

    @Override
    public String toString() {
        // The printed prefix is GetFollowTagResponse rather than this class's name, and
        // commonConnectionCount is not printed; both matter when searching logs for this object.
        return "GetFollowTagResponse{"
                + "personal=" + personal
                + ", userId='" + userId + '\''
                + ", userName='" + userName + '\''
                + ", userStatusMessage='" + userStatusMessage + '\''
                + ", userProfilePic='" + userProfilePic + '\''
                + ", profession=" + profession
                + '}';
    }
    
    
    
}
