/*
 * Lists facility categories, each storing its own constant name as the value string.
 */
package com.zaldelor.enumeration;

public enum FacilityTypeEnum {
  INFRASTRUCTURE("INFRASTRUCTURE"),
  OTHER("OTHER"),
  NEARBY("NEARBY");
  
  public final String value;

  private FacilityTypeEnum(String value){
    this.value = value;
  }
  
  public String getValue(){
    return value;
  }
}
