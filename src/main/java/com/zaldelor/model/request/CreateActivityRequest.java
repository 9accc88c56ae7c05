package com.zaldelor.model.request;

import com.zaldelor.enumeration.ActivityTypeEnum;
import com.zaldelor.model.response.activities.ActivityEventDetail;
import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * A new post or event of a user, a business or an item, with its tags, skills, tagged
 * contacts and photos.
 */
public class CreateActivityRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    public ActivityTypeEnum activityType;
    public String activityTitle;
    public String activityDescription;
    public ActivityEventDetail activityEventDetail;
    public List<Long> tagSet;
    public Set<String> activitySkillIds;
    public List<Long> contactSet;
    public List<String> activityPhotos;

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

    public ActivityTypeEnum getActivityType() {
        return activityType;
    }

    public void setActivityType(ActivityTypeEnum activityType) {
        this.activityType = activityType;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public ActivityEventDetail getActivityEventDetail() {
        return activityEventDetail;
    }

    public void setActivityEventDetail(ActivityEventDetail activityEventDetail) {
        this.activityEventDetail = activityEventDetail;
    }

    public List<Long> getTagSet() {
        return tagSet;
    }

    public void setTagSet(List<Long> tagSet) {
        this.tagSet = tagSet;
    }

    public Set<String> getActivitySkillIds() {
        return activitySkillIds;
    }

    public void setActivitySkillIds(Set<String> activitySkillIds) {
        this.activitySkillIds = activitySkillIds;
    }

    public List<Long> getContactSet() {
        return contactSet;
    }

    public void setContactSet(List<Long> contactSet) {
        this.contactSet = contactSet;
    }

    public List<String> getActivityPhotos() {
        return activityPhotos;
    }

    public void setActivityPhotos(List<String> activityPhotos) {
        this.activityPhotos = activityPhotos;
    }
}
