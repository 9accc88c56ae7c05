/*
 * Two review types whose string values equal their constant names.
 */
package com.zaldelor.enumeration;

public enum ReviewTypeEnum {

	PUBLIC("PUBLIC"), ANONYMOUS("ANONYMOUS");

	public final String value;

	private ReviewTypeEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
