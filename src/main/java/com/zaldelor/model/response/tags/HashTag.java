/*
 * Describes one tag by its tagId, a tagName and a separate displayTagName, its TagRoleEnum role
 * and TagTypeEnum type, a list of follower picture strings and a follower count. Identity rests on
 * tagId alone.
 */
package com.zaldelor.model.response.tags;

import com.zaldelor.enumeration.TagRoleEnum;
import com.zaldelor.enumeration.TagTypeEnum;

import java.io.Serializable;
import java.util.List;

public class HashTag implements Serializable
{
    public String tagId;
    public String tagName;
    public String displayTagName;
    public TagRoleEnum tagRole;
    public TagTypeEnum tagType;
    /**
     * Nothing here ties the length of this list to followerCount; each is set on its own.
     */
    public List<String> followerPics;
    public long followerCount;

    public String getTagId()
    {
        return tagId;
    }

    public String getTagName()
    {
        return tagName;
    }

    public String getDisplayTagName()
    {
        return displayTagName;
    }

    public TagRoleEnum getTagRole()
    {
        return tagRole;
    }

    public TagTypeEnum getTagType()
    {
        return tagType;
    }

    public List<String> getFollowerPics()
    {
        return followerPics;
    }

    public long getFollowerCount()
    {
        return followerCount;
    }

    public void setTagId(String tagId)
    {
        this.tagId = tagId;
    }

    public void setTagName(String tagName)
    {
        this.tagName = tagName;
    }

    public void setDisplayTagName(String displayTagName)
    {
        this.displayTagName = displayTagName;
    }

    public void setTagRole(TagRoleEnum tagRole)
    {
        this.tagRole = tagRole;
    }

    public void setTagType(TagTypeEnum tagType)
    {
        this.tagType = tagType;
    }

    public void setFollowerPics(List<String> followerPics)
    {
        this.followerPics = followerPics;
    }

    public void setFollowerCount(long followerCount)
    {
        this.followerCount = followerCount;
    }

    /**
     * Compares tagId only, and the instanceof test admits subclasses. For example, two HashTags
     * with tagId "t1" and follower counts 5 and 9 are equal, so a Set of them keeps just the first
     * added; two null ids also match.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof HashTag)) return false;
        HashTag hashTag = (HashTag) o;
        return (getTagId() != null ? getTagId().equals(hashTag.getTagId()) : hashTag.getTagId() == null);
    }

    /**
     * Hashes tagId alone, with 0 for null, so it agrees with equals.
     */
    @Override
    public int hashCode()
    {
        return (getTagId() != null ? getTagId().hashCode() : 0);
    }

    @Override
    public String toString()
    {
        return "HashTag{" +
                "tagId='" + tagId + '\'' +
                ", tagName='" + tagName + '\'' +
                ", displayTagName='" + displayTagName + '\'' +
                ", tagRole=" + tagRole +
                ", tagType=" + tagType +
                ", followerPics=" + followerPics +
                ", followerCount=" + followerCount +
                '}';
    }
}
