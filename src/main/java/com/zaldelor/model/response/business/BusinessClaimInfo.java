/*
 * Carries one business summary (picture link, display name, location, address, numeric id and
 * follower count) as a serializable bean with public fields and matching accessors. Equality and
 * hashing use businessId alone, so two entries with the same id are interchangeable in sets and
 * maps whatever their other fields hold.
 */
package com.zaldelor.model.response.business;

import java.io.Serializable;

public class BusinessClaimInfo implements Serializable {

    public String profilePicURL;
    public String displayName;
    public String businessLocation;
    public String businessAddress;
    /**
     * A primitive long, so an instance that was never given an id holds 0 and equals any other
     * such instance.
     */
    public long businessId;
    public long followerCount;

    public String getBusinessAddress() {
        return businessAddress;
    }

    public long getBusinessId() {
        return businessId;
    }

    public String getBusinessLocation() {
        return businessLocation;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public String getProfilePicURL() {
        return profilePicURL;
    }

    public void setBusinessAddress(String businessAddress) {
        this.businessAddress = businessAddress;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public void setBusinessLocation(String businessLocation) {
        this.businessLocation = businessLocation;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFollowerCount(long followerCount) {
        this.followerCount = followerCount;
    }

    public void setProfilePicURL(String profilePicURL) {
        this.profilePicURL = profilePicURL;
    }

    public String toString() {

        final StringBuilder sb = new StringBuilder("BusinessClaimInfo{");
        // followerCount is left out of the text, and the id is printed without quotes because it
        // is a number.
        sb.append("businessId=").append(businessId);
        sb.append(", profilePicURL='").append(profilePicURL).append('\'');
        sb.append(", displayName='").append(displayName).append('\'');
        sb.append(", businessLocation='").append(businessLocation).append('\'');
        sb.append(", businessAddress='").append(businessAddress).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(final Object o) {

        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        BusinessClaimInfo that = (BusinessClaimInfo) o;
        return businessId == that.businessId;
    }

    @Override
    public int hashCode() {
        // Folds the upper 32 bits onto the lower 32 with XOR before the int cast, the same result
        // Long.hashCode gives. For businessId 4294967301 (2^32 + 5) the upper half is 1 and the
        // lower half is 5, so the hash is 1 ^ 5 = 4.
        return (int) (businessId ^ (businessId >>> 32));
    }
}
