/*
 * Review filters paired with string values that follow no single pattern: MEMBER carries
 * "Institute", NON_MEMBER its upper-case name, and the rest a capitalized word.
 */
package com.zaldelor.enumeration;

public enum ReviewFilterType {

	ALL("All"), VERIFIED("Verified"), CONNECTED("Connected"), MEMBER("Institute"), NON_MEMBER(
			"NON_MEMBER");

	public final String value;

	private ReviewFilterType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
