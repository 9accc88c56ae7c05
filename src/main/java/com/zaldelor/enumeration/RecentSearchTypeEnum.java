/*
 * Kinds of recent search, each holding its own name in lower case as its value; nothing here maps
 * a value back to its constant.
 */
package com.zaldelor.enumeration;

public enum RecentSearchTypeEnum {

	BUSINESS("business"), 
	USER("user"), 
	SEARCH("search"), 
	ITEM("item"), 
	FORUM("forum");

	public final String value;

	private RecentSearchTypeEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
