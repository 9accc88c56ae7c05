package com.zaldelor.model.response.tags;

import java.io.Serializable;
import java.util.Set;

/**
 * Gathers a user's tags in two groups: personal MyTagInfo tags and a set of MyProfessionInfo
 * entries that each carry their own tag set. Alongside them it holds the user's id, name, status
 * message, picture string and a hasDerivedTag flag. There is no equals override.
 */
public class GetMyTagResponse implements Serializable
{
    public Set<MyTagInfo> personal;

    /**
     * MyProfessionInfo compares by professionId, so adding two entries with the same professionId
     * keeps only the first, even when their tag sets differ.
     */
    public Set<MyProfessionInfo> profession;

    public String userId;
    public String userName;
    public String userStatusMessage;
    public String userProfilePic;

    /**
     * Holds Java's default false until it is set.
     */
    public boolean hasDerivedTag;

    public Set<MyTagInfo> getPersonal()
    {
        return personal;
    }

    public Set<MyProfessionInfo> getProfession()
    {
        return profession;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getUserName()
    {
        return userName;
    }

    public String getUserStatusMessage()
    {
        return userStatusMessage;
    }

    public String getUserProfilePic()
    {
        return userProfilePic;
    }

    /**
     * The getter follows the bean rule for booleans: "is" plus the property name hasDerivedTag.
     */
    public boolean isHasDerivedTag()
    {
        return hasDerivedTag;
    }

    public void setPersonal(Set<MyTagInfo> personal)
    {
        this.personal = personal;
    }

    public void setProfession(Set<MyProfessionInfo> profession)
    {
        this.profession = profession;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public void setUserStatusMessage(String userStatusMessage)
    {
        this.userStatusMessage = userStatusMessage;
    }

    public void setUserProfilePic(String userProfilePic)
    {
        this.userProfilePic = userProfilePic;
    }

    public void setHasDerivedTag(boolean hasDerivedTag)
    {
        this.hasDerivedTag = hasDerivedTag;
    }

    @Override
    public String toString()
    {
        return "GetMyTagResponse{" +
                "personal=" + personal +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userStatusMessage='" + userStatusMessage + '\'' +
                ", userProfilePic='" + userProfilePic + '\'' +
                '}';
    }
}
