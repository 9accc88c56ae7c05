/*
 * Carries one page of item enquiries with a total count and a link to the next page, as a
 * serializable bean with public fields and matching accessors.
 */
package com.zaldelor.model.response.business.Item;

import java.io.Serializable;
import java.util.List;

public class GetEnquiriesResponse implements Serializable {

    public List<ItemEnquiry> itemEnquiries;
    /**
     * count is stored apart from itemEnquiries, so it need not equal the list's size; nextPageURL
     * stays null unless set.
     */
    public long count;
    public String nextPageURL;

    public List<ItemEnquiry> getItemEnquiries() {
        return itemEnquiries;
    }

    public void setItemEnquiries(List<ItemEnquiry> itemEnquiries) {
        this.itemEnquiries = itemEnquiries;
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

    @Override
    public String toString() {
        // A standard List prints each element's toString, so every ItemEnquiry appears here in
        // full.
        return new StringBuilder("GetEnquiriesResponse{")
                .append("itemEnquiries=").append(itemEnquiries)
                .append(", count=").append(count)
                .append(", nextPageURL='").append(nextPageURL).append('\'')
                .append('}')
                .toString();
    }
}
