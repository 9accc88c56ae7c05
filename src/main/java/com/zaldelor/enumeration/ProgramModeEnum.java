/*
 * Names the study modes of a program with display values, some containing spaces, and maps each
 * value back to its constant through a map filled once at class initialization.
 */
package com.zaldelor.enumeration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum ProgramModeEnum {

	REGULAR("Regular"), PART_TIME("Part Time"), EXECUTIVE("Executive"), EVENING(
			"Evening"), DISTANCE("Distance"), CORRESPONDENCE("Correspondence"), ONLINE(
			"Online"), FULLTIME("Full Time");

	public final String value;
	public static final Map<String, ProgramModeEnum> map = new HashMap<String, ProgramModeEnum>();

	/**
	 * Builds a fresh list in declaration order with duplicates dropped; since all the values
	 * differ, all eight appear.
	 */
	public static List<String> getProgramModes() {
		List<String> modeList = new ArrayList<String>();
		for (ProgramModeEnum s : ProgramModeEnum.values()) {
			if (!modeList.contains(s.getValue()))
				modeList.add(s.getValue());
		}
		return modeList;
	}

	static {
		// Depends on the map field being initialized above this block; if values ever collided,
		// the first constant declared would win.
		for (ProgramModeEnum s : ProgramModeEnum.values()) {
			if (!map.containsKey(s.getValue()))
				map.put(s.getValue(), s);
		}
	}

	private ProgramModeEnum(String value) {
		this.value = value;
	}

	/**
	 * Returns null for any string that is not an exact value, so "Part Time" gives PART_TIME but
	 * "PART_TIME" or "part time" give null.
	 */
	public static ProgramModeEnum modeOf(String value) {
		return map.get(value);
	}

	public String getValue() {
		return value;
	}

}
