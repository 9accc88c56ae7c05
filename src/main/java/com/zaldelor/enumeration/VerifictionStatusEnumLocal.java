/*
 * Three verification states, each storing its own constant name as its value, such as "DECLINED"
 * for DECLINED.
 */
package com.zaldelor.enumeration;

public enum VerifictionStatusEnumLocal {

	PENDING("PENDING"), VERIFIED("VERIFIED"), DECLINED("DECLINED");

	public final String value;

	private VerifictionStatusEnumLocal(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
