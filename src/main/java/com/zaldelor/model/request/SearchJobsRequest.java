package com.zaldelor.model.request;

import com.zaldelor.enumeration.ActivitySubType;
import com.zaldelor.enumeration.SortByEnum;
import java.io.Serializable;
import java.util.List;

/**
 * A search for jobs: of one entity (entityId, "" for all), with the given skill ids, job type
 * and status, matching searchText, sorted by sortby, pageLimit jobs a page.
 */
public class SearchJobsRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    public String deviceId;
    public String entityId;
    public List<String> skills;
    public String jobStatus;
    public ActivitySubType jobType;
    public SortByEnum sortby;
    public String searchText;
    public long pageLimit;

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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public List<String> getSkills() {
        return skills;
    }

    public void setSkills(List<String> skills) {
        this.skills = skills;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public ActivitySubType getJobType() {
        return jobType;
    }

    public void setJobType(ActivitySubType jobType) {
        this.jobType = jobType;
    }

    public SortByEnum getSortby() {
        return sortby;
    }

    public void setSortby(SortByEnum sortby) {
        this.sortby = sortby;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public long getPageLimit() {
        return pageLimit;
    }

    public void setPageLimit(long pageLimit) {
        this.pageLimit = pageLimit;
    }
}
