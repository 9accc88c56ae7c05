/*
 * One page of ItemNode entries with a count and a next-page link, as a serializable bean of public
 * fields and accessors.
 */
package com.zaldelor.model.response.business;

import com.zaldelor.model.response.business.Item.ItemNode;

import java.io.Serializable;
import java.util.List;

/**
 * Has no toString, equals or hashCode, so printing it gives Object's class-name-and-hash text and
 * equality is by identity.
 */
public class GetBusinessItemsResponse implements Serializable {

    public String nextPageURL;
    public int count;
    public List<ItemNode> items;

    public int getCount() {
        return count;
    }

    public List<ItemNode> getItems() {
        return items;
    }

    public String getNextPageURL() {
        return nextPageURL;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(List<ItemNode> items) {
        this.items = items;
    }

    public void setNextPageURL(String nextPageURL) {
        this.nextPageURL = nextPageURL;
    }
}
