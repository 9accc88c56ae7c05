/*
 * Lists notification flags with lowercase labels and turns a label back into its flag by
 * upper-casing it to the constant name.
 */
package com.zaldelor.enumeration;

import java.util.Locale;

public enum NotificationFlag {

	HAS_NOTIFICATION("has_notification"), 
	HAS_PENDING_ACTIVITIES("has_pending_activities"), 
	HAS_OTHER_ACTIVITIES("has_other_activities"), 
	HAS_APPLICATION("has_application"), 
	HAS_MESSAGE("has_message"), 
	HAS_INVITE("has_invite"), 
	HAS_TAG_REQUEST("has_tag_request"), 
	HAS_THREAD("has_thread"), 
	NO_ITEM("no_item"), 
	NO_GALLERY("no_gallery"), 
	NO_REVIEW("no_review"), 
	NO_RECOMMENDATION("no_recommendation"), 
	HAS_REVIEW("has_review"), 
	HAS_RATING("has_rating"), 
	HAS_RECOMMENDATION("has_recommendation"),
	UPDATE_PROFILE("update_profile"),
	SYNC_CONTACTS("sync_contacts"),
	UPDATE_CONTACT("update_contact"),
	UPDATE_EMAIL("update_email"),
	UPDATE_WEB("update_web"),
	UPDATE_MAP("update_map"),
	ENTER_EMAIL("enter_email");
	
	public final String label;
	
	private NotificationFlag(String label) {
		this.label = label;
	}
	
	public static NotificationFlag labelOf(String label) {
		// Works because every label is the lowercase form of its constant name, so "has_message"
		// becomes HAS_MESSAGE; an unknown label throws IllegalArgumentException, and Locale.ROOT
		// keeps upper-casing independent of the device locale.
		return valueOf(label.toUpperCase(Locale.ROOT));
	}

	public String getLabel() {
		return label;
	}
}
