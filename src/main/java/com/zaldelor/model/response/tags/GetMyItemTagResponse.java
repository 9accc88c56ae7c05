/*
 * Describes one item by its id, type, name and picture string, along with the id, name and
 * location of its business and the item's Set of MyTagInfo tags. The business details are held
 * inline as strings, not as a GetMyBusinessTagResponse object.
 */
package com.zaldelor.model.response.tags;

import java.io.Serializable;
import java.util.Set;

public class GetMyItemTagResponse implements Serializable
{
    /**
     * There is no equality override, so two responses naming the same businessId and itemId are
     * still different objects to a HashSet or to equals.
     */
    public String businessId;
    public String itemId;
    public String itemType;
    public String itemName;
    public String itemPic;
    public String businessName;
    public String businessLocation;
    /**
     * As a Set, tags that MyTagInfo's equals treats as the same are kept once.
     */
    public Set<MyTagInfo> itemTags;

    public String getBusinessId()
    {
        return businessId;
    }

    public String getItemId()
    {
        return itemId;
    }

    public String getItemType()
    {
        return itemType;
    }

    public String getItemName()
    {
        return itemName;
    }

    public String getItemPic()
    {
        return itemPic;
    }

    public String getBusinessName()
    {
        return businessName;
    }

    public String getBusinessLocation()
    {
        return businessLocation;
    }

    public Set<MyTagInfo> getItemTags()
    {
        return itemTags;
    }

    public void setBusinessId(String businessId)
    {
        this.businessId = businessId;
    }

    public void setItemId(String itemId)
    {
        this.itemId = itemId;
    }

    public void setItemType(String itemType)
    {
        this.itemType = itemType;
    }

    public void setItemName(String itemName)
    {
        this.itemName = itemName;
    }

    public void setItemPic(String itemPic)
    {
        this.itemPic = itemPic;
    }

    public void setBusinessName(String businessName)
    {
        this.businessName = businessName;
    }

    public void setBusinessLocation(String businessLocation)
    {
        this.businessLocation = businessLocation;
    }

    public void setItemTags(Set<MyTagInfo> itemTags)
    {
        this.itemTags = itemTags;
    }

    /**
     * All eight fields are printed, business fields included, and itemTags is printed through each
     * tag's own toString.
     */
    @Override
    public String toString()
    {
        return "GetMyItemTagResponse{" +
                "businessId='" + businessId + '\'' +
                ", itemId='" + itemId + '\'' +
                ", itemType='" + itemType + '\'' +
                ", itemName='" + itemName + '\'' +
                ", itemPic='" + itemPic + '\'' +
                ", businessName='" + businessName + '\'' +
                ", businessLocation='" + businessLocation + '\'' +
                ", itemTags=" + itemTags +
                '}';
    }
}
