/*
 * Profile tasks as bare constants with no attached value; name() is the only string each one
 * carries.
 */
package com.zaldelor.enumeration;

public enum UserTask {

	PROFILE_NAME, PROFILE_PIC, PROFILE_INFO, USER_MOBILE, USER_EMAIL, USER_EDUCATION, USER_GENDER,USER_DOB,USER_PROFESSION,USER_SKILL;

}
