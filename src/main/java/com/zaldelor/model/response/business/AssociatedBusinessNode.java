/*
 * Holds one business entry (id, type, name, status text, picture, the caller's role, a set of tags
 * and a publish flag) as a serializable bean whose fields are public and also reached through
 * getters and setters. Identity rests on id alone: equals and hashCode ignore every other field,
 * so sets and maps of these nodes merge entries that share an id.
 */
package com.zaldelor.model.response.business;

import com.zaldelor.enumeration.UserRoleEnum;
import com.zaldelor.model.response.tags.MyTagInfo;

import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

public class AssociatedBusinessNode implements Serializable {

    public String id;
    public String nodeType;
    public String name;
    public String statusMessage;
    public String profilePic;
    public UserRoleEnum userRole;
    public Set<MyTagInfo> businessTags;
    /**
     * Kept as a boxed Boolean so it can be null. Code that reads the field directly sees that
     * null, while getPublishStatus turns it into true.
     */
    public Boolean publishStatus;

    public Set<MyTagInfo> getBusinessTags() {
        return businessTags;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNodeType() {
        return nodeType;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public Boolean getPublishStatus() {
        // Null counts as published: an unset flag returns true, and only an explicit false returns
        // false.
        return publishStatus == null ? true : publishStatus;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public UserRoleEnum getUserRole() {
        return userRole;
    }

    public void setBusinessTags(Set<MyTagInfo> businessTags) {
        this.businessTags = businessTags;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setPublishStatus(Boolean publishStatus) {
        this.publishStatus = publishStatus;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setUserRole(UserRoleEnum userRole) {
        this.userRole = userRole;
    }

    public String toString() {

    // The text lists every field except publishStatus. String fields are wrapped in single quotes,
    // so a null name prints as name='null' while a null userRole prints as userRole=null.
    StringBuilder sb = new StringBuilder("AssociatedBusinessNode{");
        sb.append("id='").append(id).append('\'');
    sb.append(", nodeType='").append(nodeType).append('\'');
    sb.append(", name='").append(name).append('\'');
    sb.append(", statusMessage='").append(statusMessage).append('\'');
    sb.append(", profilePic='").append(profilePic).append('\'');
    sb.append(", userRole=").append(userRole);
    sb.append(", businessTags=").append(businessTags);
    sb.append('}');
    return sb.toString();
}

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        AssociatedBusinessNode that = (AssociatedBusinessNode) o;
        // Two nodes with different names but the same id are equal, and two nodes whose ids are
        // both null are equal too.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing only id, with 0 for a null id. Changing id while the node
        // sits in a hash set leaves it in the wrong bucket, where lookups no longer find it.
        return id != null ? id.hashCode() : 0;
    }
}
