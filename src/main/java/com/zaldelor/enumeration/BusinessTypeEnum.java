/*
 * Lists business kinds whose value string repeats each constant's own name.
 */
package com.zaldelor.enumeration;

public enum BusinessTypeEnum {
  PEOPLE("PEOPLE"),
  EDUCATION("EDUCATION"),
  OTHER("OTHER");
  
  
  public final String value;

  private BusinessTypeEnum(String value){
    this.value = value;
  }
  
  public String getValue(){
    return  value;
  }
}
