/*
 * Holds one associated item as a serializable bean: id, name, picture, program duration and mode,
 * and a set of MyTagInfo tags. Each public field is also reached through one getter and setter, so
 * both paths touch the same value. Equality and hashing use itemId alone.
 */
package com.zaldelor.model.response.business.Item;

import com.zaldelor.enumeration.ProgramModeEnum;
import com.zaldelor.model.response.tags.MyTagInfo;

import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

public class AssociatedItemNode implements Serializable
{
    /**
     * Reference fields stay null and programDuration stays 0 until set. setItemTags stores the
     * caller's own set rather than a copy.
     */
    public String itemId, itemName, itemWallPic;
    public long programDuration;
    public ProgramModeEnum programMode;
    public Set<MyTagInfo> itemTags;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getProgramDuration() {
        return programDuration;
    }

    public void setProgramDuration(long programDuration) {
        this.programDuration = programDuration;
    }

    public String getItemWallPic() {
        return itemWallPic;
    }

    public void setItemWallPic(String itemWallPic) {
        this.itemWallPic = itemWallPic;
    }

    public ProgramModeEnum getProgramMode() {
        return programMode;
    }

    public void setProgramMode(ProgramModeEnum programMode) {
        this.programMode = programMode;
    }

    public Set<MyTagInfo> getItemTags() {
        return itemTags;
    }

    public void setItemTags(Set<MyTagInfo> itemTags) {
        this.itemTags = itemTags;
    }

    /**
     * Nodes with matching itemId are equal whatever their other fields hold, and Objects.equals
     * makes two null ids equal. The exact class check means a subclass instance never equals this
     * class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || AssociatedItemNode.class != o.getClass()) return false;

        AssociatedItemNode that = (AssociatedItemNode) o;

        return Objects.equals(itemId, that.itemId);
    }

    /**
     * Hashes only itemId, giving 0 for a null id, to match equals; changing itemId while a node
     * sits in a HashSet leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return itemId != null ? itemId.hashCode() : 0;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder("AssociatedItemNode{");
        builder.append("itemId='").append(itemId).append('\'');
        builder.append(", itemName='").append(itemName).append('\'');
        builder.append(", programDuration=").append(programDuration);
        builder.append(", itemWallPic='").append(itemWallPic).append('\'');
        builder.append(", programMode=").append(programMode);
        builder.append(", itemTags=").append(itemTags).append('}');

        return builder.toString();
    }
}
