/*
 * Names activity counter and status keys, each tied to a lowercase snake_case string returned by
 * getValue, so the enum covers both counts and statuses.
 */
package com.zaldelor.enumeration;

public enum ActivityKeySet {
	
	LIKE_COUNT("like_count"),
	REPOST_COUNT("repost_count"),
	COMMENT_COUNT("comment_count"),
	GOING_COUNT("going_count"),
	LIKE_STATUS("like_status"),
	APPLY_STATUS("apply_status"),
	GOING_STATUS("going_status"),
	FOLLOWING_COUNT("following_count");
	
	public final String value;

	private ActivityKeySet(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
