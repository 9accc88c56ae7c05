/*
 * Names the exam systems a program can follow, each with a display value, and maps each value back
 * to its constant through a map built once when the enum class initializes.
 */
package com.zaldelor.enumeration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum ProgramExamSystemEnum {

	SEMESTER("Semester"), ANNUAL("Annual"), TRIMESTER("Trimester"), QUARTER(
			"Quarter"), NA("Na");

	public final String value;
	public static final Map<String, ProgramExamSystemEnum> map = new HashMap<String, ProgramExamSystemEnum>();

	/**
	 * Returns a new list of display values in declaration order with repeats skipped, so it holds
	 * five entries with the present constants.
	 */
	public static List<String> getProgramExamSystemModes() {
		List<String> modeList = new ArrayList<String>();
		for (ProgramExamSystemEnum s : ProgramExamSystemEnum.values()) {
			if (!modeList.contains(s.getValue()))
				modeList.add(s.getValue());
		}
		return modeList;
	}

	static {
		// Runs after every constant exists, because enum constants initialize first; if two
		// constants shared a value, the first one declared would keep the key.
		for (ProgramExamSystemEnum s : ProgramExamSystemEnum.values()) {
			if (!map.containsKey(s.getValue()))
				map.put(s.getValue(), s);
		}
	}

	private ProgramExamSystemEnum(String value) {
		this.value = value;
	}

	/**
	 * Exact, case-sensitive match: "Na" gives NA, while "NA" gives null.
	 */
	public static ProgramExamSystemEnum modeOf(String value) {
		return map.get(value);
	}

	public String getValue() {
		return value;
	}

}
