/*
 * Lists connection list kinds, each carrying a value string identical to its constant name,
 * returned by getValue.
 */
package com.zaldelor.enumeration;

public enum ConnectionTypeEnum {
  
  FOLLOWER("FOLLOWER"),
  LIKED_LIST("LIKED_LIST"),
  ATTENDEES_LIST("ATTENDEES_LIST"),
  COMMON_CONNECTS("COMMON_CONNECTS");
  
  public final String value;

  private ConnectionTypeEnum(String value){
    this.value = value;
  }
  
  public String getValue(){
    return value;
  }
}
