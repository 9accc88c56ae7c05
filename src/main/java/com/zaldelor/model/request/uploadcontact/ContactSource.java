/*
 * Describes one batch of contacts uploaded from a single source: the source name and type, an
 * access token for that source, three counters, the user's linked accounts and a list of contacts.
 * Each UserContact in userAddressBook groups a contact name with typed values, and a list of these
 * sources makes up an UploadUserContactsRequest.
 */
package com.zaldelor.model.request.uploadcontact;

import com.zaldelor.model.request.UserAccounts;

import java.io.Serializable;
import java.util.List;

public class ContactSource implements Serializable {

	public String						contactSource;
	public ContactSourceType					contactSourceType;
	public String						contactSrcAccToken;
	/**
	 * The three counters are plain ints that are 0 when unset; no code here relates them to each
	 * other or to the size of userAddressBook.
	 */
	public int							countTotal;
	public int							countFrom;
	public int							countTo;
	public UserAccounts					userAccounts;
	public List<UserContact>				userAddressBook;

	/**
	 * Each constant's value is the same text as its name, so getValue() and name() return the same
	 * string; for example, SOCIAL gives "SOCIAL".
	 */
	public enum ContactSourceType {
		MOBILE("MOBILE"), EMAIL("EMAIL"), SOCIAL("SOCIAL");
		public final String value;

		ContactSourceType(final String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	public String getContactSource() {
		return contactSource;
	}

	public ContactSourceType getContactSourceType() {
		return contactSourceType;
	}

	public String getContactSrcAccToken() {
		return contactSrcAccToken;
	}

	public int getCountFrom() {
		return countFrom;
	}

	public int getCountTo() {
		return countTo;
	}

	public int getCountTotal() {
		return countTotal;
	}

	public UserAccounts getUserAccounts() {
		return userAccounts;
	}

	public List<UserContact> getUserAddressBook() {
		return userAddressBook;
	}

	public void setContactSource(final String contactSource) {
		this.contactSource = contactSource;
	}

	public void setContactSourceType(final ContactSourceType contactSourceType) {
		this.contactSourceType = contactSourceType;
	}

	public void setContactSrcAccToken(final String contactSrcAccToken) {
		this.contactSrcAccToken = contactSrcAccToken;
	}

	public void setCountFrom(final int countFrom) {
		this.countFrom = countFrom;
	}

	public void setCountTo(final int countTo) {
		this.countTo = countTo;
	}

	public void setCountTotal(final int countTotal) {
		this.countTotal = countTotal;
	}

	public void setUserAccounts(final UserAccounts userAccounts) {
		this.userAccounts = userAccounts;
	}

	public void setUserAddressBook(final List<UserContact> userAddressBook) {
		this.userAddressBook = userAddressBook;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("ContactSource{");
		// userAccounts is not printed, and userAddressBook prints each UserContact through its own
		// toString.
		sb.append("contactSource='").append(contactSource).append('\'');
		sb.append(", contactSourceType=").append(contactSourceType);
		sb.append(", contactSrcAccToken='").append(contactSrcAccToken).append('\'');
		sb.append(", countTotal=").append(countTotal);
		sb.append(", countFrom=").append(countFrom);
		sb.append(", countTo=").append(countTo);
		sb.append(", userAddressBook=").append(userAddressBook);
		sb.append('}');
		return sb.toString();
	}
}
