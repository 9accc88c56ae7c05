/*
 * Three prospect filters whose string value repeats the constant name; getValue and the public
 * field return the same string.
 */
package com.zaldelor.enumeration;

public enum ProspectTypeEnum {

	ALL("ALL"), CLAIMED("CLAIMED"), UNCLAIMED("UNCLAIMED");

	public final String value;

	private ProspectTypeEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
