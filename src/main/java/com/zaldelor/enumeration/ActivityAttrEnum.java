/*
 * Lists activity attributes, each carrying a lowercase snake_case key string in value, returned
 * unchanged by getValue.
 */
package com.zaldelor.enumeration;

public enum ActivityAttrEnum {
	
	USER_RATING("user_rating"),
	ITEM_ID("item_id"),
	PHONE_NO("phone_no"),
	EMAIL_ID("email_id"),
	WEB_LINK("web_link"),
	FOLLOW_STATUS("follow_status"),
	CHAT_ID("chat_id");
	
	public final String value;

	private ActivityAttrEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
