/*
 * Describes one person or node that can be referred to a tag, with name, status text, picture and
 * whether a tag invite has gone out. Equality and hashing both use id only, so the invite flag can
 * change without altering how the entry is matched in collections.
 */
package com.zaldelor.model.response.tags;

import java.io.Serializable;

public class TagReferral implements Serializable {

	public String id;
	public String nodeType;
	public String name;
	public String statusMessage;
	public String profilePic;
	/**
	 * Primitive, so it is false until set, and it is read through isTagInviteStatus rather than a
	 * get-prefixed getter.
	 */
	public boolean tagInviteStatus;


	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof TagReferral))
			return false;

		TagReferral that = (TagReferral) o;

		// A null id matches only another null id, consistent with hashCode returning 0 for it.
		return getId() != null ? getId().equals(that.getId()) : that.getId() == null;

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

	public String getStatusMessage() {
		return statusMessage;
	}

	@Override
	public int hashCode() {
		return getId() != null ? getId().hashCode() : 0;
	}

	public boolean isTagInviteStatus() {
		return tagInviteStatus;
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

	public void setTagInviteStatus(boolean tagInviteStatus) {
		this.tagInviteStatus = tagInviteStatus;
	}

	@Override
	public String toString() {
		return "TagReferral{" +
				"id='" + id + '\'' +
				", nodeType='" + nodeType + '\'' +
				", name='" + name + '\'' +
				", statusMessage='" + statusMessage + '\'' +
				", profilePic='" + profilePic + '\'' +
				", tagInviteStatus=" + tagInviteStatus +
				'}';
	}
}
