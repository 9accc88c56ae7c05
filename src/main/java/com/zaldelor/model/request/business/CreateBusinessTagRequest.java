/*
 * Holds a new tag as a serializable bean of public fields whose getters and setters read or assign
 * them directly. The caller fields sit beside the tag's name, type and category and three sets of
 * ids: moderators, negates and permits.
 */
package com.zaldelor.model.request.business;

import com.zaldelor.enumeration.TagTypeEnum;
import java.io.Serializable;
import java.util.Set;

/**
 * A new tag (network) of a business, or of one of its items when itemId is set. The server
 * answers with the same body, tagId filled in.
 */
public class CreateBusinessTagRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    /**
     * Null, the default for a String, marks a business tag rather than an item tag, so leaving
     * this setter uncalled gives the business case.
     */
    public String itemId;
    /**
     * Not needed to build the request; it is null until something sets it.
     */
    public String tagId;
    public String tagName;
    /**
     * An enum, while tagCategory below is free text with no check here.
     */
    public TagTypeEnum tagType;
    public String tagCategory;
    /**
     * Each of the three sets keeps an id once; the setters store the caller's sets themselves, so
     * later changes to those sets show through here.
     */
    public Set<String> tagModerator;
    public Set<String> tagNegates;
    public Set<String> tagPermits;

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

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public TagTypeEnum getTagType() {
        return tagType;
    }

    public void setTagType(TagTypeEnum tagType) {
        this.tagType = tagType;
    }

    public String getTagCategory() {
        return tagCategory;
    }

    public void setTagCategory(String tagCategory) {
        this.tagCategory = tagCategory;
    }

    public Set<String> getTagModerator() {
        return tagModerator;
    }

    public void setTagModerator(Set<String> tagModerator) {
        this.tagModerator = tagModerator;
    }

    public Set<String> getTagNegates() {
        return tagNegates;
    }

    public void setTagNegates(Set<String> tagNegates) {
        this.tagNegates = tagNegates;
    }

    public Set<String> getTagPermits() {
        return tagPermits;
    }

    public void setTagPermits(Set<String> tagPermits) {
        this.tagPermits = tagPermits;
    }
}
