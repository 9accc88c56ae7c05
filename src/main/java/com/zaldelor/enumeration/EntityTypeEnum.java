/*
 * Ties each entity kind to a string value and a drawable resource id, and parses a kind name
 * regardless of its case.
 */
package com.zaldelor.enumeration;

import com.zaldelor.R;

import java.util.Locale;

public enum EntityTypeEnum {
	
	EDUCATION("EDUCATION", R.drawable.gc_institute), 
	USER("USER",R.drawable.gc_profile), 
	BUSINESS("BUSINESS",R.drawable.gc_institute),
	PROGRAM("PROGRAM", R.drawable.gc_program), 
	INSTITUTE("INSTITUTE",R.drawable.gc_institute_black), 
	FORUM("FORUM",R.drawable.gc_mytag), 
	PROFESSION("PROFESSION",R.drawable.gc_professions), 
	DEFAULT("DEFAULT",R.drawable.gc_placeholder_gallery),
	JOB("JOB",R.drawable.gc_business),
	WALLPAPER("WALLPAPER", R.drawable.gc_wallpaper_placeholder);

	EntityTypeEnum(String value,int resourceId) {
		this.value = value;
		this.resourceId=resourceId;
	}
	
	public final int resourceId;

	public final String value;

	public int getResourceId() {
		return resourceId;
	}

	public String getValue() {
		return value;
	}
	
	public static EntityTypeEnum typeOf(String entityType){
	  // Locale.ROOT keeps upper-casing free of device locale rules; a name matching no constant
	  // throws IllegalArgumentException and a null one throws NullPointerException.
	  return valueOf(entityType.toUpperCase(Locale.ROOT));
	}
}
