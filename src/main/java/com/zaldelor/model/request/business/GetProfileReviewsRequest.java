/*
 * Carries a review page query as a serializable bean of public fields with getters and setters
 * that access them directly. It holds the caller and device ids, a page size, a set of review
 * types and one filter value.
 */
package com.zaldelor.model.request.business;

import com.zaldelor.enumeration.ReviewFilterType;
import com.zaldelor.enumeration.ReviewTypeEnum;
import java.io.Serializable;
import java.util.Set;

/**
 * A page of the reviews of a business or an item, of the given review types and filter.
 */
public class GetProfileReviewsRequest implements Serializable {

    public String appId;
    public String userId;
    public String userToken;
    public String deviceId;
    /**
     * An int that reads 0 when unset.
     */
    public int pageLimit;
    /**
     * Being a Set, it holds each ReviewTypeEnum value at most once.
     */
    public Set<ReviewTypeEnum> reviewTypes;
    /**
     * Despite its name, this field holds a ReviewFilterType, a different enum from the
     * ReviewTypeEnum values in reviewTypes, so a value of one cannot be assigned to the other.
     */
    public ReviewFilterType reviewType;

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

    public int getPageLimit() {
        return pageLimit;
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    public Set<ReviewTypeEnum> getReviewTypes() {
        return reviewTypes;
    }

    public void setReviewTypes(Set<ReviewTypeEnum> reviewTypes) {
        this.reviewTypes = reviewTypes;
    }

    public ReviewFilterType getReviewType() {
        return reviewType;
    }

    public void setReviewType(ReviewFilterType reviewType) {
        this.reviewType = reviewType;
    }
}
