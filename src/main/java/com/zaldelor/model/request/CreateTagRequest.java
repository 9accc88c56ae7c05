package com.zaldelor.model.request;

import com.zaldelor.enumeration.TagTypeEnum;
import java.io.Serializable;
import java.util.Set;

/**
 * A new tag (network) of a user, under one of the user's professions.
 */
public class CreateTagRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    public String tagName;
    public TagTypeEnum tagType;
    public String professionId;
    public String tagCategory;
    public Set<String> tagModerator;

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

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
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
}
