/*
 * Numbers item menu entries 0 to 5 and finds one by number through a raw SparseArray filled when
 * the class loads.
 */
package com.zaldelor.enumeration;

import android.util.SparseArray;

public enum ItemMenuType {

	INFO(0),
	RECOMEND(1),
	REVIEW(2),
	TAG(3),
	APPLICATION_FORM(4),
	FOLLOWER(5);

	public static final SparseArray map = new SparseArray();

	public int value;

	private ItemMenuType(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}

	static {
		for (ItemMenuType menuType : ItemMenuType.values()) {
			map.put(menuType.value, menuType);
		}
	}

	public static ItemMenuType valueOf(int value) {
		// The cast is needed because the map is untyped; an unknown number yields null.
		return (ItemMenuType) map.get(value);
	}
}
