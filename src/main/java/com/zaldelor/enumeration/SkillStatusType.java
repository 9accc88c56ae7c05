/*
 * Two skill status types whose string, held in the type field, equals the constant name.
 */
package com.zaldelor.enumeration;

public enum SkillStatusType {
	FOLLOW("FOLLOW"),MYSKILL("MYSKILL");
	
	public final String type;

	private SkillStatusType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
