/*
 * One page of ItemFollowNode entries with a count, a next-page link and a trackingId string, as a
 * serializable bean with public fields and accessors. It defines no equals, so equality is by
 * identity.
 */
package com.zaldelor.model.response.business;

import com.zaldelor.model.response.business.Item.ItemFollowNode;

import java.io.Serializable;
import java.util.List;

public class GetItemFollowingResponse implements Serializable {

    public String nextPageURL;
    public int count;
    public List<ItemFollowNode> items;
    public String trackingId;

    public int getCount() {
        return count;
    }

    public List<ItemFollowNode> getItems() {
        return items;
    }

    public String getNextPageURL() {
        return nextPageURL;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(List<ItemFollowNode> items) {
        this.items = items;
    }

    public void setNextPageURL(String nextPageURL) {
        this.nextPageURL = nextPageURL;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public String toString() {

    StringBuilder sb = new StringBuilder("GetItemFollowingResponse{");
        sb.append("count=").append(count);
    sb.append(", nextPageURL='").append(nextPageURL).append('\'');
    sb.append(", items=").append(items);
    // Unlike nextPageURL, trackingId is printed without quotes, so a null value prints
    // trackingId=null while a null link prints nextPageURL='null'.
    sb.append(", trackingId=").append(trackingId);
    sb.append('}');
    return sb.toString();
}
}
