/*
 * Declares five plain follow-type constants with no attached values or methods.
 */
package com.zaldelor.enumeration;

public enum EntityFollowType {
				
		PEOPLE_FOLLOW,
		INSTITUTE_FOLLOW,
		PROGRAM_FOLLOW,
		EXAM_FOLLOW,
		SKILL_FOLLOW;
}
