/*
 * One page of ItemTypeInfo entries with a count and a next-page link, as a serializable bean of
 * public fields and accessors.
 */
package com.zaldelor.model.response.business;

import com.zaldelor.model.response.business.Item.ItemTypeInfo;

import java.io.Serializable;
import java.util.List;

public class GetItemTypesResponse implements Serializable {

    public String nextPageURL;
    /**
     * Set apart from itemTypes, so it need not match the list size. With no toString, the object
     * prints in Object's default form.
     */
    public int count;
    public List<ItemTypeInfo> itemTypes;

    public int getCount() {
        return count;
    }

    public List<ItemTypeInfo> getItemTypes() {
        return itemTypes;
    }

    public String getNextPageURL() {
        return nextPageURL;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItemTypes(List<ItemTypeInfo> itemTypes) {
        this.itemTypes = itemTypes;
    }

    public void setNextPageURL(String nextPageURL) {
        this.nextPageURL = nextPageURL;
    }
}
