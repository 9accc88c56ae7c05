/*
 * Serializable page of sponsor results: a list of SponsorEntity, a count, a link to the next page
 * and a tracking id, each read and written through a plain getter and setter.
 */
package com.zaldelor.model.response;

import java.io.Serializable;
import java.util.List;

public class SponsorResponse implements Serializable {
    public List<SponsorEntity> sponsorEntities;
    /**
     * Stored on its own rather than computed from sponsorEntities, so it can differ from the
     * list's size.
     */
    public long count;
    public String nextPageURL;
    public String trackingId;

    public List<SponsorEntity> getSponsorEntities() {
        return sponsorEntities;
    }

    public void setSponsorEntities(List<SponsorEntity> sponsorEntities) {
        this.sponsorEntities = sponsorEntities;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public String getNextPageURL() {
        return nextPageURL;
    }

    public void setNextPageURL(String nextPageURL) {
        this.nextPageURL = nextPageURL;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    @Override
    public String toString() {
        // Prints the scalar fields first and then the list, whose elements render through
        // SponsorEntity's toString.
        return "SponsorResponse{" +
                "count=" + count +
                ", nextPageURL='" + nextPageURL + '\'' +
                ", trackingId='" + trackingId + '\'' +
                ", sponsorEntities=" + sponsorEntities +
                '}';
    }
}
