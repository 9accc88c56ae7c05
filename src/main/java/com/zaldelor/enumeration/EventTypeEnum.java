/*
 * Lists event kinds, seven reminders followed by two deletion events, each carrying a value string
 * identical to its constant name.
 */
package com.zaldelor.enumeration;

public enum  EventTypeEnum {
  
  GENERAL_REMINDER("GENERAL_REMINDER"),
  JOB_SCHEDULE("JOB_SCHEDULE"),
  WORK_ANNIVESARY("WORK_ANNIVESARY"),
  EXAM_REMINDER("EXAM_REMINDER"),
  ENQUIRY_REMINDER("ENQUIRY_REMINDER"),
  EVENT_REMINDER("EVENT_REMINDER"),
  BIRTHDAY_REMINDER("BIRTHDAY_REMINDER"),
  
  DELETE_BUSINESS("DELETE_BUSINESS"),
  DELETE_ITEM("DELETE_ITEM");

public final String value;

private EventTypeEnum(String value) {
  this.value = value;
}

public String getValue() {
  return value;
}
    
}
