/*
 * Three tag types whose values equal their names, plus a map from value to constant filled once at
 * class initialization.
 */
package com.zaldelor.enumeration;

import java.util.HashMap;
import java.util.Map;

public enum TagTypeEnum {

	PUBLIC("PUBLIC"), PROTECTED("PROTECTED"), PRIVATE("PRIVATE");

	public static final Map<String, TagTypeEnum> map = new HashMap<>();

	static {
		for (TagTypeEnum tte : TagTypeEnum.values()) {
			map.put(tte.getValue(), tte);
		}
	}

	public String value;

	private TagTypeEnum(String value) {
		this.value = value;
	}

	/**
	 * Exact match only: "PRIVATE" gives PRIVATE, while "private" or null gives null.
	 */
	public static TagTypeEnum labelOf(String label) {
		return map.get(label);
	}

	public String getValue() {
		return value;
	}

}
