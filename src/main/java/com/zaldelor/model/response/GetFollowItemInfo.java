/*
 * Describes one item with its id, type string, name and a list of FollowTagInfo tags;
 * GetBusinessFollowTagResponse holds these in its businessItems list. Equality and hashing depend
 * only on itemId.
 */
package com.zaldelor.model.response;

import java.io.Serializable;
import java.util.List;

public class GetFollowItemInfo implements Serializable {

    public String itemId;

    public String itemType;

    public String itemName;

    public List<FollowTagInfo> itemTags;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class, so subclass instances never compare equal, and null gives
        // false.
        if (o == null || GetFollowItemInfo.class != o.getClass()) {
            return false;
        }

        GetFollowItemInfo that = (GetFollowItemInfo) o;

        // Null itemIds on both sides count as equal; itemTags plays no part, so two items with the
        // same id but different tag lists are equal.
        return (itemId != null)
                ? itemId.equals(that.itemId) : that.itemId == null;

    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public List<FollowTagInfo> getItemTags() {
        return itemTags;
    }

    public String getItemType() {
        return itemType;
    }

    @Override
    public int hashCode() {
        // A null itemId hashes to 0, matching equals.
        return (itemId != null) ? itemId.hashCode() : 0;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemTags(List<FollowTagInfo> itemTags) {
        this.itemTags = itemTags;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    @Override
    public String toString() {
        return "GetFollowItemInfo{"
                + "itemId='" + itemId + '\''
                + ", itemType='" + itemType + '\''
                + ", itemName='" + itemName + '\''
                + ", itemTags=" + itemTags
                + '}';
    }
}
