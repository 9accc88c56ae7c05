/*
 * Holds a ProfileNode as a Realm row and converts it back, treating a missing or empty id as no
 * node at all. The constructor accepts null and then leaves every field null. getProfileNode
 * returns null whenever id is null or empty, so new RealmProfileNode(null).getProfileNode() yields
 * null rather than an empty node.
 */
package com.zaldelor.model.realmobj;

import com.zaldelor.model.object.ProfileNode;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmProfileNode extends RealmObject {
    @PrimaryKey
    public String id;
    public String nodeType;
    public String name;
    public String profilePic;
    public String statusMessage;
    public String subNodeId;
    public String subNodeName;

    public RealmProfileNode() {
    }

    /**
     * A null profileNode gives an object whose primary key id is null; otherwise each value is
     * copied one for one.
     */
    public RealmProfileNode(ProfileNode profileNode) {
        if (profileNode != null) {
            this.id = profileNode.getId();
            this.nodeType = profileNode.getNodeType();
            this.name = profileNode.getName();
            this.statusMessage = profileNode.getStatusMessage();
            this.profilePic = profileNode.getProfilePic();
            this.subNodeId = profileNode.getSubNodeId();
            this.subNodeName = profileNode.getSubNodeName();
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getSubNodeId() {
        return subNodeId;
    }

    public void setSubNodeId(String subNodeId) {
        this.subNodeId = subNodeId;
    }

    public String getSubNodeName() {
        return subNodeName;
    }

    public void setSubNodeName(String subNodeName) {
        this.subNodeName = subNodeName;
    }

    public ProfileNode getProfileNode() {
        // The id check decides for the whole node: a row with id "" and a name set still returns
        // null, and its other fields are dropped.
        if (this.id == null || this.id.isEmpty()) return null;
        ProfileNode node = new ProfileNode();
        node.setId(this.id);
        node.setNodeType(this.nodeType);
        node.setName(this.name);
        node.setStatusMessage(this.statusMessage);
        node.setProfilePic(this.profilePic);
        node.setSubNodeId(this.subNodeId);
        node.setSubNodeName(this.subNodeName);
        return node;
    }
}
