/*
 * Pairs each local task with a short prompt text, for example SYNC_CONTACT holds "Find Friends",
 * returned by getValue.
 */
package com.zaldelor.enumeration;

public enum  LocalTaskEnum {
    
    HAS_MOBILE("Add Mobile No"),
    HAS_EMAIL("Add Email"),
    HAS_EDUCATION("Add Education Detail"),
    HAS_PROFESSION("Add Profession Detail"),
    HAS_EXPERTISE("Update Skills"),
    SYNC_CONTACT("Find Friends"),
    HAS_RECENTLY_REVIEWED("Review Institute");

public final String value;

private LocalTaskEnum(String value) {
  this.value = value;
}

public String getValue() {
  return value;
}
}
