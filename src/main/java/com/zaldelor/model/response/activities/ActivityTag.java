/*
 * Holds one tag on an activity: its id, name and tag type, and the id and type of its owner. The
 * ids are Long wrappers, so they can be null, and unboxing a null one into a long throws
 * NullPointerException. With no equals or hashCode, tags compare by reference, so two tags with
 * the same tagId stay distinct to contains, remove and HashSet.
 */
package com.zaldelor.model.response.activities;

import com.zaldelor.enumeration.TagTypeEnum;

import java.io.Serializable;

public class ActivityTag implements Serializable {
    public Long tagId;
    public String tagName;

    public TagTypeEnum tagType;

    public Long tagOwnerId;
    public String tagOwnerType;

    public ActivityTag() {
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public Long getTagOwnerId() {
        return tagOwnerId;
    }

    public void setTagOwnerId(Long tagOwnerId) {
        this.tagOwnerId = tagOwnerId;
    }

    public String getTagOwnerType() {
        return tagOwnerType;
    }

    public void setTagOwnerType(String tagOwnerType) {
        this.tagOwnerType = tagOwnerType;
    }

    public TagTypeEnum getTagType() {
        return tagType;
    }

    public void setTagType(TagTypeEnum tagType) {
        this.tagType = tagType;
    }

    /**
     * Prints all five fields; a null id shows as null, without quotes.
     */
    @Override
    public String toString() {
        return "ActivityTag{" +
                "tagId=" + tagId +
                ", tagName='" + tagName + '\'' +
                ", tagType=" + tagType +
                ", tagOwnerId=" + tagOwnerId +
                ", tagOwnerType='" + tagOwnerType + '\'' +
                '}';
    }
}
