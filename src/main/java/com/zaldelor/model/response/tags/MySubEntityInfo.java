/*
 * Holds a sub-entity, as stored in GetEntityTagResponse.subEntities: its id, type and name strings
 * and its own Set of MyTagInfo tags. With no equals or hashCode override it compares by identity,
 * so two objects with the same subEntityId both stay in a HashSet.
 */
package com.zaldelor.model.response.tags;

import java.io.Serializable;
import java.util.Set;

public class MySubEntityInfo implements Serializable
{
    public String subEntityId;
    public String subEntityType;
    public String subEntityName;
    public Set<MyTagInfo> subEntityTags;

    public String getSubEntityId()
    {
        return subEntityId;
    }

    public String getSubEntityType()
    {
        return subEntityType;
    }

    public String getSubEntityName()
    {
        return subEntityName;
    }

    public Set<MyTagInfo> getSubEntityTags()
    {
        return subEntityTags;
    }

    public void setSubEntityId(String subEntityId)
    {
        this.subEntityId = subEntityId;
    }

    public void setSubEntityType(String subEntityType)
    {
        this.subEntityType = subEntityType;
    }

    public void setSubEntityName(String subEntityName)
    {
        this.subEntityName = subEntityName;
    }

    public void setSubEntityTags(Set<MyTagInfo> subEntityTags)
    {
        this.subEntityTags = subEntityTags;
    }

    /**
     * The nested tag set is printed through each MyTagInfo's own toString.
     */
    @Override
    public String toString()
    {
        return "MySubEntityInfo{" +
                "subEntityId='" + subEntityId + '\'' +
                ", subEntityType='" + subEntityType + '\'' +
                ", subEntityName='" + subEntityName + '\'' +
                ", subEntityTags=" + subEntityTags +
                '}';
    }
}
