/*
 * One page of business summaries returned with a count and a link for the next page, as a
 * serializable bean with public fields. It has no equals or hashCode, so comparison is by
 * identity.
 */
package com.zaldelor.model.response.business;

import java.io.Serializable;
import java.util.List;

public class ClaimBusinessResponse implements Serializable {

    public String nextPageURL;
    /**
     * Set independently of businesses, so nothing keeps it equal to the list size. Whether it
     * counts this page or all results depends on whoever fills it.
     */
    public int count;
    public List<BusinessClaimInfo> businesses;

    public List<BusinessClaimInfo> getBusinesses() {
        return businesses;
    }

    public int getCount() {
        return count;
    }

    public String getNextPageURL() {
        return nextPageURL;
    }

    public void setBusinesses(List<BusinessClaimInfo> businesses) {
        this.businesses = businesses;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNextPageURL(String nextPageURL) {
        this.nextPageURL = nextPageURL;
    }

    public String toString() {

        final StringBuilder sb = new StringBuilder("ClaimBusinessResponse{");
        sb.append("count=").append(count);
        sb.append(", nextPageURL='").append(nextPageURL).append('\'');
        sb.append(", businesses=").append(businesses);
        sb.append('}');
        return sb.toString();
    }
}
