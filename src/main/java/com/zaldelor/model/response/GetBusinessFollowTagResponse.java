/*
 * Groups a business's id and display fields with two nested lists: the business's own
 * FollowTagInfo tags, and its GetFollowItemInfo items, each of which carries its own tag list.
 * Equality and hashing depend only on businessId, so the counts, names and lists play no part.
 */
package com.zaldelor.model.response;

import java.io.Serializable;
import java.util.List;

public class GetBusinessFollowTagResponse implements Serializable {

    public String businessId;

    public String businessName;

    public long commonConnectionCount;

    public String businessLocation;

    public String businessLogo;
    // Business tags

    public List<FollowTagInfo> businessTags;
    // business items

    public List<GetFollowItemInfo> businessItems;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, unlike FollowNode and FollowTagInfo, which use instanceof: a
        // subclass instance is never equal to this class even with the same businessId, and null
        // returns false here.
        if (o == null || GetBusinessFollowTagResponse.class != o.getClass()) {
            return false;
        }
        GetBusinessFollowTagResponse that = (GetBusinessFollowTagResponse) o;
        // Reads the fields directly rather than through the getters; two responses whose
        // businessId is null count as equal.
        return (businessId != null)
                ? businessId.equals(that.businessId) : that.businessId == null;
    }

    public String getBusinessId() {
        return businessId;
    }

    public List<GetFollowItemInfo> getBusinessItems() {
        return businessItems;
    }

    public String getBusinessLocation() {
        return businessLocation;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public List<FollowTagInfo> getBusinessTags() {
        return businessTags;
    }

    public long getCommonConnectionCount() {
        return commonConnectionCount;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null businessId hashes to 0, any other id hashes as its
        // String.
        return (businessId != null) ? businessId.hashCode() : 0;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessItems(List<GetFollowItemInfo> businessItems) {
        this.businessItems = businessItems;
    }

    public void setBusinessLocation(String businessLocation) {
        this.businessLocation = businessLocation;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessTags(List<FollowTagInfo> businessTags) {
        this.businessTags = businessTags;
    }

    public void setCommonConnectionCount(long commonConnectionCount) {
        this.commonConnectionCount = commonConnectionCount;
    }

    @Override
    public String toString() {
        // commonConnectionCount is omitted from this output, while both lists print in full
        // through their elements' toString, which can make a single log line long.
        return "GetBusinessFollowTagResponse{"
                + "businessId='" + businessId + '\''
                + ", businessName='" + businessName + '\''
                + ", businessLocation='" + businessLocation + '\''
                + ", businessLogo='" + businessLogo + '\''
                + ", businessTags=" + businessTags
                + ", businessItems=" + businessItems
                + '}';
    }
}
