/*
 * Holds one page of followers of a single tag: the tag's id, name and TagTypeEnum type, a
 * tagFollowersCount, the List of TagFollower entries and a nextPageURL string. The count is a
 * field of its own, so nothing here keeps it equal to followers.size().
 */
package com.zaldelor.model.response.tags;

import com.zaldelor.enumeration.TagTypeEnum;

import java.io.Serializable;
import java.util.List;

public class GetTagFollowersResponse implements Serializable
{
    public String tagId;
    public String tagName;
    public TagTypeEnum tagType;
    /**
     * Set independently of followers, so it may report a total such as 120 while followers holds a
     * page of 20.
     */
    public long tagFollowersCount;
    public List<TagFollower> followers;
    public String nextPageURL;

    public String getTagId()
    {
        return tagId;
    }

    public String getTagName()
    {
        return tagName;
    }

    public TagTypeEnum getTagType()
    {
        return tagType;
    }

    public long getTagFollowersCount()
    {
        return tagFollowersCount;
    }

    public List<TagFollower> getFollowers()
    {
        return followers;
    }

    public String getNextPageURL()
    {
        return nextPageURL;
    }

    public void setTagId(String tagId)
    {
        this.tagId = tagId;
    }

    public void setTagName(String tagName)
    {
        this.tagName = tagName;
    }

    public void setTagType(TagTypeEnum tagType)
    {
        this.tagType = tagType;
    }

    public void setTagFollowersCount(long tagFollowersCount)
    {
        this.tagFollowersCount = tagFollowersCount;
    }

    public void setFollowers(List<TagFollower> followers)
    {
        this.followers = followers;
    }

    public void setNextPageURL(String nextPageURL)
    {
        this.nextPageURL = nextPageURL;
    }

    /**
     * Lists followers first and prints tagType in quotes through the enum's toString.
     */
    @Override
    public String toString()
    {
        return "GetTagFollowersResponse{" +
                "followers=" + followers +
                ", tagId='" + tagId + '\'' +
                ", tagName='" + tagName + '\'' +
                ", tagType='" + tagType +'\'' +
                ", tagFollowersCount=" + tagFollowersCount +
                ", nextPageURL='" + nextPageURL + '\'' +
                '}';
    }
}
