/*
 * Lists notification data types, sixteen constants whose value strings each repeat the constant
 * name, read through getValue.
 */
package com.zaldelor.enumeration;

public enum NotificationDataType {

	NODETYPE("NODETYPE"), 
	TAG_ID("TAG_ID"), 
	TAG_NAME("TAG_NAME"), 
	BUSINESS_ID("BUSINESS_ID"), 
	BUSINESS_NAME("BUSINESS_NAME"), 
	ITEM_ID("ITEM_ID"), 
	ITEM_NAME("ITEM_NAME"), 
	PROFESSION_ID("PROFESSION_ID"), 
	CHAT_ID("CHAT_ID"), 
	ACTIVITY_ID("ACTIVITY_ID"), 
	RATING_VALUE("RATING_VALUE"), 
	REVIEW_VALUE("REVIEW_VALUE"), 
	HAS_RECOMMENDED("HAS_RECOMMENDED"), 
	SEARCH_TOKEN("SEARCH_TOKEN"),
	SEARCH_TEXT("SEARCH_TEXT"),
	VERSION_CODE("VERSION_CODE");

	public final String value;

	private NotificationDataType(String value) {

		this.value = value;
	}

	/**
	 * Because value equals name(), either one produces the same key text.
	 */
	public String getValue() {

		return value;
	}
}
