/*
 * Enumerates activity categories, each paired with a lowercase string in value; ActivitySubType
 * uses ARTICLE and JOB to group its subtypes.
 */
package com.zaldelor.enumeration;

/**
* This enums give the type details under activities
*/

public enum ActivityTypeEnum {

	POST("post"),
	EVENT("event"),
	THREAD("thread"),
	SHARE_USER_PROFILE("share_user_profile"),
	SHARE_PROFESSION_PROFILE("share_profession_profile"),
	SHARE_BUSINESS_PROFILE("share_business_profile"),
	SHARE_ITEM_PROFILE("share_item_profile"),
	SHARE_EXAM_DETAIL("share_exam_detail"),
	ARTICLE("article"),
	JOB("job");

	public final String value;

	private ActivityTypeEnum(String value) {

		this.value = value;
	}

	public String getValue() {

		return value;
	}
}
