/*
 * Pairs a tag id with a follow flag and serves as the element type of the tag set in
 * UpdateTagsStatusRequest; equals and hashCode take identity from the tag id alone.
 */
package com.zaldelor.model.request.followtag;

import java.io.Serializable;

public class TagStatusRequest implements Serializable {

	public boolean			followStatus;
	public String			tagId;

	public TagStatusRequest(final String tagId, final boolean followStatus) {
		super();
		this.followStatus = followStatus;
		this.tagId = tagId;
	}

	/** Equality is based on the tag id only. */
	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof TagStatusRequest)) {
			return false;
		}

		final TagStatusRequest that = (TagStatusRequest) o;

		// A null id on this side equals only another null id, and followStatus never takes part,
		// so ("42", true) equals ("42", false).
		if (tagId != null) {
			return tagId.equals(that.tagId);
		}
		else {
			return that.tagId == null;
		}

	}

	@Override
	public int hashCode() {
		// Kept in step with equals by hashing only tagId, with 0 for null; set tagId before adding
		// the object to a hash-based set, because changing it afterwards changes its hash.
		return tagId != null ? tagId.hashCode() : 0;
	}

	public boolean isFollowStatus() {
		return followStatus;
	}

	public void setFollowStatus(final boolean followStatus) {
		this.followStatus = followStatus;
	}

	public void setTagId(final String tagId) {
		this.tagId = tagId;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("TagStatusRequest{");
		sb.append("followStatus=").append(followStatus);
		sb.append(", tagId='").append(tagId).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
