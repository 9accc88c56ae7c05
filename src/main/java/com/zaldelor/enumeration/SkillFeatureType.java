/*
 * Skill feature kinds, each paired with its name as a capitalized word, such as "Discussion" for
 * DISCUSSION; nothing here maps a value back.
 */
package com.zaldelor.enumeration;

public enum SkillFeatureType {
	INFO("Info"),POSTS("Posts"),INSTITUTES("Institutes"),PROGRAMS("Programs"),EXAMS("Exams"),
	PEOPLE("People"),EVENTS("Events"),
	ARTICLES("Articles"),DISCUSSION("Discussion"),JOBS("Jobs");
	
	public final String value;
	
	private SkillFeatureType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
