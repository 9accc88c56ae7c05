/*
 * Tag grades carrying explicit integers 0 to 3; these match ordinal() now but stay fixed even if
 * the constants are reordered.
 */
package com.zaldelor.enumeration;

public enum TagGradeEnum {

	DEFAULT(0),
	RECOMMENDED(1),
	STANDARD(2),
	CUSTOM(3);

	public final int value;

	private TagGradeEnum(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
	
	
}
