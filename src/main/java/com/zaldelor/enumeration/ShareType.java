/*
 * Maps short share codes such as "pq" to content kinds; getShareType resolves a code through a map
 * filled once at class initialization.
 */
package com.zaldelor.enumeration;

import java.util.HashMap;
import java.util.Map;

public enum ShareType {

	ACTIVITY("a"),
	USER("u"), 
	BUSINESS("b"),
 	ITEM("i"), 
 	SKILL("s"), 
 	TAG("t"),
 	EXAM("e"),
 	PROGRAM_SEARCH_QUERY("pq"),
 	INSTIITUTE_SEARCH_QUERY("iq");

	public static final Map<String, ShareType> map = new HashMap<>();
	public String type;

	static {
		for (ShareType type : ShareType.values()) {
			// On a repeated code a later constant would overwrite an earlier one; the present nine
			// codes are all distinct.
			map.put(type.type, type);
		}
	}

	private ShareType(String type) {
		this.type = type;
	}

	/**
	 * Returns null for an unknown code; for example "iq" gives INSTIITUTE_SEARCH_QUERY.
	 */
	public static ShareType getShareType(String type) {
		return map.get(type);
	}

	public String getType() {
		return type;
	}

}
