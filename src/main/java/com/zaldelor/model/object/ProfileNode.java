/*
 * Serializable summary of a profile node: id, node type, name, status message, picture, and a
 * sub-node id and name. Identity is the id alone, and equals and hashCode both read it through
 * getId. That lets a ProfileNode serve as a key in sets and maps and as the basis of Member
 * equality.
 */
package com.zaldelor.model.object;

import java.io.Serializable;

public class ProfileNode implements Serializable {
    
    public String 
            id, nodeType, name, statusMessage, profilePic, subNodeId, subNodeName;

    @Override
    public boolean equals(Object object) {
        if(this == object) return true;
        
        // instanceof lets a subclass instance equal a ProfileNode with the same id, unlike the
        // getClass checks in the other classes here. It also rejects null.
        if(!(object instanceof ProfileNode)) return false;
        ProfileNode profileNode = (ProfileNode) object;
        
        // Null ids match only null ids. A node with id "a" equals another with id "a" but not one
        // whose id is null.
        return null != this.getId() ? this.getId().equals(profileNode.getId())
                : (null == profileNode.getId());
    }

    public String getId() {
        return this.id;
    }
    
    public String getName() {
        return this.name;
    }

    public String getNodeType() {
        return this.nodeType;
    }
    
    public String getProfilePic() {
        return this.profilePic;
    }
    
    public String getStatusMessage() {
        return this.statusMessage;
    }

    public String getSubNodeId() {
        return this.subNodeId;
    }

    public String getSubNodeName() {
        return this.subNodeName;
    }
    
    @Override
    public int hashCode() {
        // A null id hashes to 0, matching equals.
        return null != this.getId() ? this.getId().hashCode() : 0;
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

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setSubNodeId(String subNodeId) {
        this.subNodeId = subNodeId;
    }

    public void setSubNodeName(String subNodeName) {
        this.subNodeName = subNodeName;
    }

    @Override
    public String toString() {
        // subNodeId and subNodeName are not printed.
        return new StringBuilder("ProfileNode{")
                .append("id='").append(this.id).append('\'')
                .append(", nodeType='").append(this.nodeType).append('\'')
                .append(", name='").append(this.name).append('\'')
                .append(", statusMessage='").append(this.statusMessage).append('\'')
                .append(", profilePic='").append(this.profilePic).append('\'')
                .append('}')
                .toString();
    }
}
