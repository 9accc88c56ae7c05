/*
 * Carries a user's id, token and app id with a single web link string, as a serializable bean
 * whose fields are public as well as reachable through getters and setters.
 */
package com.zaldelor.model.request.business;

import java.io.Serializable;

public class UpdateWebLinkRequest implements Serializable {

	public String			userId;
	public String			userToken;
	public String			webLink;
	public String			appId;

	public String getAppId() {
		return appId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserToken() {
		return userToken;
	}

	public String getWebLink() {
		return webLink;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public void setWebLink(String webLink) {
		this.webLink = webLink;
	}

	@Override
	public String toString() {
		// appId is left out; only userId, userToken and webLink are printed, each in single
		// quotes, and a null value prints as the word null.
		final StringBuilder sb = new StringBuilder("UpdateWebLinkRequest{");
		sb.append("userId='").append(userId).append('\'');
		sb.append(", userToken='").append(userToken).append('\'');
		sb.append(", webLink='").append(webLink).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
