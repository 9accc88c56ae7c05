/*
 * Wraps the caller's token and app id with the list of ContactSource batches being uploaded; it
 * has setters but no getters, so readers use the public fields.
 */
package com.zaldelor.model.request.uploadcontact;

import java.io.Serializable;
import java.util.List;

public class UploadUserContactsRequest implements Serializable {

	public String				userToken;
	public String				appId;
	public List<ContactSource>		contactsources;

	public void setAppId(final String appId) {
		this.appId = appId;
	}

	/**
	 * Replaces contactsources with the caller's list object as a whole rather than appending to
	 * it.
	 */
	public void setUserAddressBook(final List<ContactSource> contactsources) {
		this.contactsources = contactsources;
	}

	public void setUserToken(final String userToken) {
		this.userToken = userToken;
	}

	@Override
	public String toString() {
		// appId is not printed.
		final StringBuilder sb = new StringBuilder("UploadUserContactsRequest{");
		sb.append("contactsources=").append(contactsources);
		sb.append(", userToken='").append(userToken).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
