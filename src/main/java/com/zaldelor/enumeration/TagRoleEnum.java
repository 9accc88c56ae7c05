/*
 * Eight tag roles, each valued with its own constant name. Because value and name() coincide,
 * either yields the same string, but nothing here converts a string back to a role.
 */
package com.zaldelor.enumeration;

public enum TagRoleEnum {

	MY_TAG("MY_TAG"),MY_PROFESSION("MY_PROFESSION"),MY_BUSINESS_TAG("MY_BUSINESS_TAG"),MY_BUSINESS_ITEM_TAG("MY_BUSINESS_ITEM_TAG"),
	MODERATED_TAG("MODERATED_TAG"),MODERATED_ITEM_TAG("MODERATED_ITEM_TAG"),FOLLOW_BUSINESS_TAG("FOLLOW_BUSINESS_TAG")
	,FOLLOW_ITEM_TAG("FOLLOW_ITEM_TAG");

	public final String value;

	private TagRoleEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
