/*
 * Four skill kinds whose value is the constant name itself, so getValue and name() return the same
 * string.
 */
package com.zaldelor.enumeration;

public enum SkillTypeEnum {

	ACADEMIC_SKILL("ACADEMIC_SKILL"),
	PROGRAM_SKILL("PROGRAM_SKILL"),
	PROFESSION_SKILL("PROFESSION_SKILL"),
	EXAM_SKILL("EXAM_SKILL");
	
	public final String value;
	
	private SkillTypeEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
