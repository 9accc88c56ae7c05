/*
 * Holds one profession entry, as stored in GetMyTagResponse.profession: its id, type and role
 * strings and the Set of MyTagInfo tags under it. Equality rests on professionId, and that is what
 * makes the profession set drop entries with a repeated id.
 */
package com.zaldelor.model.response.tags;

import java.io.Serializable;
import java.util.Set;

public class MyProfessionInfo implements Serializable
{
    public String professionId;
    public String professionType;
    public String professionRole;
    public Set<MyTagInfo> professionTags;

    public String getProfessionId()
    {
        return professionId;
    }

    public String getProfessionType()
    {
        return professionType;
    }

    public String getProfessionRole()
    {
        return professionRole;
    }

    public Set<MyTagInfo> getProfessionTags()
    {
        return professionTags;
    }

    public void setProfessionId(String professionId)
    {
        this.professionId = professionId;
    }

    public void setProfessionType(String professionType)
    {
        this.professionType = professionType;
    }

    public void setProfessionRole(String professionRole)
    {
        this.professionRole = professionRole;
    }

    public void setProfessionTags(Set<MyTagInfo> professionTags)
    {
        this.professionTags = professionTags;
    }

    /**
     * Only professionId is compared, and the instanceof test admits subclasses. Entries with the
     * same id but different roles or tag sets are equal; two null ids match as well.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof MyProfessionInfo)) return false;
        MyProfessionInfo that = (MyProfessionInfo) o;
        return (getProfessionId() != null ? getProfessionId().equals(that.getProfessionId()) : that.getProfessionId() == null);
    }

    /**
     * Hashes professionId alone, with 0 for null, so it agrees with equals.
     */
    @Override
    public int hashCode()
    {
        return (getProfessionId() != null ? getProfessionId().hashCode() : 0);
    }

    @Override
    public String toString()
    {
        return "MyProfessionInfo{" +
                "professionId='" + professionId + '\'' +
                ", professionType='" + professionType + '\'' +
                ", professionRole='" + professionRole + '\'' +
                ", professionTags=" + professionTags +
                '}';
    }
}
