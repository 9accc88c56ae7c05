package com.zaldelor.enumeration;

/**
 * A day of the week, as DayTiming carries it. Each value equals its constant name, so name() and
 * getValue() agree; properValue() gives it for display ("MONDAY" gives "Monday").
 */
public enum WeekDayEnum {

	MONDAY("MONDAY"), TUESDAY("TUESDAY"), WEDNESDAY("WEDNESDAY"), THURSDAY("THURSDAY"), FRIDAY(
			"FRIDAY"), SATURDAY("SATURDAY"), SUNDAY("SUNDAY");

	public final String value;

	private WeekDayEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public String properValue() {
		return value.charAt(0) + value.substring(1).toLowerCase();
	}

}
