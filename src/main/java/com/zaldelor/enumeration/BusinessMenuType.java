/*
 * Numbers business menu entries 0 to 5 and finds one by number through a SparseArray filled when
 * the class loads.
 */
package com.zaldelor.enumeration;

import android.util.SparseArray;

public enum BusinessMenuType {

	INFO(0),
	PROGRAM(1),
	REVIEW(2),
	TAG(3),
	APPLICATION_FORM(4),
	FOLLOWER(5);

	public static final SparseArray map = new SparseArray();

	public int value;

	private BusinessMenuType(int value) {
		this.value = value;
	}

	static {
		for (BusinessMenuType menuType : BusinessMenuType.values()) {
			map.put(menuType.value, menuType);
		}
	}

	public static BusinessMenuType valueOf(int value) {
		// Any number without an entry, such as 6, returns null.
		return (BusinessMenuType) map.get(value);
	}
}
