/*
 * Describes one tagged entity by its type, id, name, status message and profile picture string,
 * together with a Set of its MyTagInfo tags and a Set of MySubEntityInfo sub-entities, each of
 * which carries its own tag set. Equality and hashing are keyed on entityId only.
 */
package com.zaldelor.model.response.tags;

import java.io.Serializable;
import java.util.Set;

public class GetEntityTagResponse implements Serializable
{
    public String entityType;
    public String entityId;
    public String entityName;
    public String entityStatusMessage;
    public String entityProfilePic;
    /**
     * As a Set, entries that MyTagInfo's own equals and hashCode treat as equal collapse into one.
     */
    public Set<MyTagInfo> entityTags;
    /**
     * MySubEntityInfo has no equals or hashCode override, so this set keeps every sub-entity
     * object as distinct, even two with the same subEntityId.
     */
    public Set<MySubEntityInfo> subEntities;

    public String getEntityType()
    {
        return entityType;
    }

    public String getEntityId()
    {
        return entityId;
    }

    public String getEntityName()
    {
        return entityName;
    }

    public String getEntityStatusMessage()
    {
        return entityStatusMessage;
    }

    public String getEntityProfilePic()
    {
        return entityProfilePic;
    }

    public Set<MyTagInfo> getEntityTags()
    {
        return entityTags;
    }

    public Set<MySubEntityInfo> getSubEntities()
    {
        return subEntities;
    }

    public void setEntityType(String entityType)
    {
        this.entityType = entityType;
    }

    public void setEntityId(String entityId)
    {
        this.entityId = entityId;
    }

    public void setEntityName(String entityName)
    {
        this.entityName = entityName;
    }

    public void setEntityStatusMessage(String entityStatusMessage)
    {
        this.entityStatusMessage = entityStatusMessage;
    }

    public void setEntityProfilePic(String entityProfilePic)
    {
        this.entityProfilePic = entityProfilePic;
    }

    public void setEntityTags(Set<MyTagInfo> entityTags)
    {
        this.entityTags = entityTags;
    }

    public void setSubEntities(Set<MySubEntityInfo> subEntities)
    {
        this.subEntities = subEntities;
    }

    /**
     * The getClass comparison means a subclass instance never equals a GetEntityTagResponse,
     * unlike the instanceof checks in ChatHeader and HashTag; only entityId is compared, and two
     * null ids match.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetEntityTagResponse that = (GetEntityTagResponse) o;

        return entityId != null ? entityId.equals(that.entityId) : that.entityId == null;
    }

    /**
     * Hashes entityId alone so it agrees with equals, with 0 for a null id.
     */
    @Override
    public int hashCode()
    {
        return entityId != null ? entityId.hashCode() : 0;
    }

    @Override
    public String toString()
    {
        return "GetEntityTagResponse{" +
                "entityType='" + entityType + '\'' +
                ", entityId='" + entityId + '\'' +
                ", entityName='" + entityName + '\'' +
                ", entityStatusMessage='" + entityStatusMessage + '\'' +
                ", entityProfilePic='" + entityProfilePic + '\'' +
                ", entityTags=" + entityTags +
                ", subEntities=" + subEntities +
                '}';
    }
}
