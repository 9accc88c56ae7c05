/*
 * One uploaded contact: a name and a list of ContactType entries, each grouping values of one
 * kind.
 */
package com.zaldelor.model.request.uploadcontact;

import java.io.Serializable;
import java.util.List;

public class UserContact implements Serializable {

	public String				contactName;
	public List<ContactType>	contactTypes;

	public void setContactName(final String contactName) {
		this.contactName = contactName;
	}

	/**
	 * Assigns contactTypes, replacing any list set before.
	 */
	public void setUserContacts(final List<ContactType> contactTypes) {
		this.contactTypes = contactTypes;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("UserContact{");
		// contactName is printed under the label inviteeName, so searches of this output must use
		// that label.
		sb.append("inviteeName='").append(contactName).append('\'');
		sb.append(", contactTypes=").append(contactTypes);
		sb.append('}');
		return sb.toString();
	}
}
