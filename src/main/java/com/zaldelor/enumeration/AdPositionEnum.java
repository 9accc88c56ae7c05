/*
 * Lists ad position names; each constant's value string equals its own constant name, so getValue
 * and name() return the same text.
 */
package com.zaldelor.enumeration;

public enum AdPositionEnum {
	
	SEARCH_HOME("SEARCH_HOME"),
	SEARCH_INSTITUTE("SEARCH_INSTITUTE"),
	SEARCH_PROGRAM("SEARCH_PROGRAM"),
	BUSINESS_PROFILE("BUSINESS_PROFILE"),
	ITEM_PROFILE("ITEM_PROFILE"),
	EXAM_PROFILE("EXAM_PROFILE"),
	ACTIVITIES("ACTIVITIES"),
	NOTIFICATIONS("NOTIFICATIONS");
	
	public final String value;

	private AdPositionEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
