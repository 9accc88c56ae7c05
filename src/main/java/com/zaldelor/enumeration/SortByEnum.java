/*
 * Sort orders whose values equal their constant names, giving four fixed strings such as "RECENT".
 */
package com.zaldelor.enumeration;

public enum SortByEnum {

	DISTANCE("DISTANCE"),
	POPULARITY("POPULARITY"),
	RECENT("RECENT"),
	CONNECTION("CONNECTION");
	
	public final String value;

	private SortByEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
	
}
