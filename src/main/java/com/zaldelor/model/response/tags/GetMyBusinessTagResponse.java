/*
 * Describes a business by its id, name, location and logo string, plus the Set of MyTagInfo tags
 * attached to it. It defines no equals or hashCode, so instances compare by identity, and toString
 * prints every field, with the tags printed through their own toString.
 */
package com.zaldelor.model.response.tags;

import java.io.Serializable;
import java.util.Set;

public class GetMyBusinessTagResponse implements Serializable
{
    public String businessId;
    public String businessName;
    public String businessLocation;
    public String businessLogo;
    /**
     * As a Set, tags that MyTagInfo's equals treats as the same are kept once.
     */
    public Set<MyTagInfo> businessTags;

    public String getBusinessId()
    {
        return businessId;
    }

    public String getBusinessName()
    {
        return businessName;
    }

    public String getBusinessLocation()
    {
        return businessLocation;
    }

    public String getBusinessLogo()
    {
        return businessLogo;
    }

    public Set<MyTagInfo> getBusinessTags()
    {
        return businessTags;
    }

    public void setBusinessId(String businessId)
    {
        this.businessId = businessId;
    }

    public void setBusinessName(String businessName)
    {
        this.businessName = businessName;
    }

    public void setBusinessLocation(String businessLocation)
    {
        this.businessLocation = businessLocation;
    }

    public void setBusinessLogo(String businessLogo)
    {
        this.businessLogo = businessLogo;
    }

    public void setBusinessTags(Set<MyTagInfo> businessTags)
    {
        this.businessTags = businessTags;
    }

    @Override
    public String toString()
    {
        return "GetMyBusinessTagResponse{" +
                "businessId='" + businessId + '\'' +
                ", businessName='" + businessName + '\'' +
                ", businessLocation='" + businessLocation + '\'' +
                ", businessLogo='" + businessLogo + '\'' +
                ", businessTags=" + businessTags +
                '}';
    }
}
