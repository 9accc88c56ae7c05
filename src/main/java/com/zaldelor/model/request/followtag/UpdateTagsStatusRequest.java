/*
 * Bundles the caller's user id, token and app id with a set of tag follow changes. Because
 * TagStatusRequest equality uses only the tag id, the set holds at most one entry per tag, and a
 * second entry for the same tag is dropped whatever its follow flag.
 */
package com.zaldelor.model.request.followtag;

import java.io.Serializable;
import java.util.Set;

public class UpdateTagsStatusRequest implements Serializable {

	public String					appId;
	public Set<TagStatusRequest>	tags;
	public String					userId;
	public String					userToken;

	public String getAppId() {
		return appId;
	}

	public Set<TagStatusRequest> getTags() {
		return tags;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setAppId(final String appId) {
		this.appId = appId;
	}

	public void setTags(final Set<TagStatusRequest> tags) {
		this.tags = tags;
	}

	public void setUserId(final String userId) {
		this.userId = userId;
	}

	public void setUserToken(final String userToken) {
		this.userToken = userToken;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("UpdateTagsStatusRequest{");
		// appId is not printed; each element of tags prints through TagStatusRequest's own
		// toString.
		sb.append("tags=").append(tags);
		sb.append(", userToken='").append(userToken).append('\'');
		sb.append(", userId='").append(userId).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
