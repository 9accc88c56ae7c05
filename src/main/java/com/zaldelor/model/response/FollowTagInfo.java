/*
 * Describes one tag as it appears in follow listings: id, name, type, follow level, follower count
 * and a list of follower picture strings. Equality and hashing use only tagId, read through
 * getTagId, so collections of tags deduplicate by id regardless of name or counts.
 */
package com.zaldelor.model.response;

import com.zaldelor.enumeration.FollowLevel;
import com.zaldelor.enumeration.TagTypeEnum;

import java.io.Serializable;
import java.util.List;

public class FollowTagInfo implements Serializable {

    public String tagId;

    public String tagName;

    public TagTypeEnum tagType;

    public List<String> followerPics;

    public FollowLevel followStatus;

    public long followerCount;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof, so a subclass instance with the same tagId compares equal to a plain
        // FollowTagInfo.
        if (!(o instanceof FollowTagInfo)) {
            return false;
        }
        FollowTagInfo that = (FollowTagInfo) o;
        // Null tagIds on both sides are equal; two tags with id "a" are equal even when their
        // names and follower counts differ.
        return (getTagId() != null)
                ? getTagId().equals(that.getTagId()) : that.getTagId() == null;
    }

    public FollowLevel getFollowStatus() {
        return followStatus;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public List<String> getFollowerPics() {
        return followerPics;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public TagTypeEnum getTagType() {
        return tagType;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: a null tagId hashes to 0, any other id hashes as its String.
        return (getTagId() != null) ? getTagId().hashCode() : 0;
    }

    public void setFollowStatus(FollowLevel followStatus) {
        this.followStatus = followStatus;
    }

    public void setFollowerCount(long followerCount) {
        this.followerCount = followerCount;
    }

    public void setFollowerPics(List<String> followerPics) {
        this.followerPics = followerPics;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagType(TagTypeEnum tagType) {
        this.tagType = tagType;
    }

    @Override
    public String toString() {
        // Prints only the follow status, id, name and type; followerPics and followerCount are
        // left out.
        return "FollowTagInfo{"
                + "followStatus=" + followStatus
                + ", tagId='" + tagId + '\''
                + ", tagName='" + tagName + '\''
                + ", tagType='" + tagType + '\''
                + '}';
    }
}
