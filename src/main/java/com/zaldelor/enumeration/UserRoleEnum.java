/*
 * Six user roles whose values equal their constant names; ordinal() and compareTo follow
 * declaration order from VISITOR to OWNER.
 */
package com.zaldelor.enumeration;

public enum UserRoleEnum {

	VISITOR("VISITOR"), USER("USER"), FOLLOWER("FOLLOWER"), MODERATOR(
			"MODERATOR"), ADMIN("ADMIN"), OWNER("OWNER");

	public final String value;

	private UserRoleEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
