/*
 * Describes one item type by numeric id, display name and a set of keywords, as a serializable
 * value whose equality and hash depend only on the id. Two instances with the same id but
 * different names or keywords are therefore interchangeable as set members or map keys.
 */
package com.zaldelor.model.response.business.Item;

import java.io.Serializable;
import java.util.Set;

public class ItemTypeInfo implements Serializable {
    public long itemTypeId;
    public String itemTypeName;
    public Set<String> itemTypeKeywords;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ItemTypeInfo.class != o.getClass()) return false;

        ItemTypeInfo that = (ItemTypeInfo) o;

        // Name and keywords are ignored here, so a renamed type still equals its older copy.
        return itemTypeId == that.itemTypeId;

    }

    public long getItemTypeId() {
        return itemTypeId;
    }

    public Set<String> getItemTypeKeywords() {
        return itemTypeKeywords;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does. For id 4294967301 (high
        // word 1, low word 5) the result is 1 XOR 5 = 4.
        return (int) (itemTypeId ^ (itemTypeId >>> 32));
    }

    public void setItemTypeId(long itemTypeId) {
        this.itemTypeId = itemTypeId;
    }

    public void setItemTypeKeywords(Set<String> itemTypeKeywords) {
        this.itemTypeKeywords = itemTypeKeywords;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    @Override
    public String toString() {
        return "ItemTypeInfo{" +
                "itemTypeId=" + itemTypeId +
                ", itemTypeName='" + itemTypeName + '\'' +
                ", itemTypeKeywords=" + itemTypeKeywords +
                '}';
    }
}
