/*
 * A serializable bean that names one item by id, display name, type id and category. Its fields
 * are public and mirrored by plain getters and setters. Equality and hashing use itemId alone, so
 * nodes with the same id are interchangeable in sets and map keys whatever their other fields say.
 */
package com.zaldelor.model.response.business.Item;

import com.zaldelor.model.object.SkillCategoryInfo;

import java.io.Serializable;

//====================================================================================
//type: beans
//====================================================================================
public class ItemNode implements Serializable
{
    //============================================================
    public String              itemId;                     // ITEM ID
    public String              itemName;                   // ITEM NAME
    public String              itemTypeId;                 // ITEM TYPE ID
    /**
     * The category is kept by reference and plays no part in equality.
     */
    public SkillCategoryInfo   itemCategory;               // ITEM CATEGORY
    //============================================================


    // <editor-fold defaultstate="collapsed" desc="Overriden Methods">
    @Override
    public int hashCode(){
        // Returns 0 for a null itemId, matching equals, which treats all id-less nodes as one.
        return (itemId != null) ? itemId.hashCode() : 0;
    }
    @Override
    public boolean equals(Object that){
        if(this == that) return true;
        // Comparing exact classes keeps subclasses from ever equalling an ItemNode.
        if ((that != null) && (ItemNode.class == that.getClass())) {
            ItemNode other = (ItemNode)that;
            // Null-safe comparison: a null id matches only a null id, and a non-null id is
            // compared with String.equals.
            return ((itemId == null) ? (other.itemId == null) :
                itemId.equals(other.itemId));
        }
        return false;
    }
    @Override
    public String toString() {
        // The category is appended through its own toString, so its output depends on that class.
        return "ItemNode{" +
                "itemId='" + itemId + '\'' +
                ", itemName='" + itemName + '\'' +
                ", itemTypeId='" + itemTypeId + '\'' +
                ", itemCategory=" + itemCategory +
                '}';
    }
    // </editor-fold>
    //--------------------------------------------------------------------------
    // <editor-fold defaultstate="collapsed" desc="Setter Getter Methods">
    //====================================================================================
    public SkillCategoryInfo getItemCategory() {
        return itemCategory;
    }
    public String getItemId() {
        return itemId;
    }
    public String getItemName() {
        return itemName;
    }
    public String getItemTypeId() {
        return itemTypeId;
    }
    //====================================================================================
    public void setItemCategory(SkillCategoryInfo itemCategory) {
        this.itemCategory = itemCategory;
    }
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
    public void setItemTypeId(String itemTypeId) {
        this.itemTypeId = itemTypeId;
    }
    // </editor-fold>
    //--------------------------------------------------------------------------
}
//====================================================================================
