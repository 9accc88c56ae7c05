/*
 * Names the assistance layout steps as plain constants with no attached values.
 */
package com.zaldelor.enumeration;

public enum AssistanceLayoutType {
  
  CHOOSE_GUIDANCE,
  EDUCATION_LEVEL,
  STREAM,
  PROGRAM_TYPE,
  SKILLS,
  LOCATIONS,
  ENTRANCE_EXAM,
  EDUCATION_ASSISTANCE,
  CAREER_ASSISTANCE,
  COMPLETE_PROFILE,
  CAREER_ROLES;
  
}
