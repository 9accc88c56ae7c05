/*
 * Groups a list of contact values under one kind (mobile, email or social) for a single contact; a
 * UserContact holds a list of these.
 */
package com.zaldelor.model.request.uploadcontact;

import java.io.Serializable;
import java.util.List;

public class ContactType implements Serializable {

	public ContactTypeEnum			contactType;
	public List<String>			contactValues;

	/**
	 * The value strings match the constant names, as in ContactSource.ContactSourceType, but the
	 * two enums are separate types and cannot be assigned to each other.
	 */
	public enum ContactTypeEnum {
		MOBILE("MOBILE"), EMAIL("EMAIL"), SOCIAL("SOCIAL");
		public final String value;

		ContactTypeEnum(final String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	public ContactType() {
		super();
	}

	public ContactTypeEnum getContactType() {
		return contactType;
	}

	public List<String> getContactValues() {
		return contactValues;
	}

	public void setContactType(final ContactTypeEnum contactType) {
		this.contactType = contactType;
	}

	public void setContactValues(final List<String> contactValues) {
		this.contactValues = contactValues;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("ContactType{");
		sb.append("contactType=").append(contactType);
		sb.append(", contactValues=").append(contactValues);
		sb.append('}');
		return sb.toString();
	}
}
