/*
 * Carries one followable node for follow or connection listings, with follow and messaging flags
 * alongside its display fields. Identity is the id alone: equals and hashCode both look only at
 * getId, so two nodes with the same id but different names or flags count as equal in lists, sets
 * and maps. getProfileNode projects the descriptive fields into a new ProfileNode for code that
 * works with that type.
 */
package com.zaldelor.model.response;

import com.zaldelor.model.object.ProfileNode;

import java.io.Serializable;

public class FollowNode implements Serializable {

    public boolean followStatus;

    public String id;

    public String nodeType;

    public String name;

    public String statusMessage;

    public String profilePic;

    public boolean canMessage;

    public String chatId;

    public long commonConnectionCount;

    public FollowNode() {
    }

    /**
     * Sets only the id, which is enough to build a lookup probe for contains or remove, since
     * equality ignores every other field.
     */
    public FollowNode(String id) {
        this.id = id;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof, so an instance of a subclass with the same id compares equal to a plain
        // FollowNode.
        if (!(o instanceof FollowNode)) {
            return false;
        }
        FollowNode node = (FollowNode) o;
        // Two nodes whose ids are both null are equal; a null id on one side and a non-null id on
        // the other gives false.
        return getId()
                != null ? getId().equals(node.getId()) : node.getId() == null;
    }

    public String getChatId() {
        return chatId;
    }

    public long getCommonConnectionCount() {
        return commonConnectionCount;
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

    public ProfileNode getProfileNode() {
        // Builds a fresh ProfileNode on each call through five setters; followStatus, canMessage,
        // chatId and commonConnectionCount are not carried over.
        ProfileNode node = new ProfileNode();
        node.setId(id);
        node.setName(name);
        node.setStatusMessage(statusMessage);
        node.setProfilePic(profilePic);
        node.setNodeType(nodeType);
        return node;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    @Override
    public int hashCode() {
        // Matches equals, with a null id hashing to 0; calling setId on a node already held in a
        // hash-based set or map leaves it filed under its old hash, so lookups by the new id miss
        // it.
        return getId() != null ? getId().hashCode() : 0;
    }

    public boolean isCanMessage() {
        return canMessage;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public void setCanMessage(boolean canMessage) {
        this.canMessage = canMessage;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setCommonConnectionCount(long commonConnectionCount) {
        this.commonConnectionCount = commonConnectionCount;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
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

    @Override
    public String toString() {
        // commonConnectionCount is left out of this output, and canMessage is wrapped in quotes
        // while followStatus is not.
        return "FollowNode{"
                + "followStatus=" + followStatus
                + ", id='" + id + '\''
                + ", nodeType='" + nodeType + '\''
                + ", name='" + name + '\''
                + ", statusMessage='" + statusMessage + '\''
                + ", profilePic='" + profilePic + '\''
                + ", canMessage='" + canMessage + '\''
                + ", chatId='" + chatId + '\''
                + '}';
    }

}
