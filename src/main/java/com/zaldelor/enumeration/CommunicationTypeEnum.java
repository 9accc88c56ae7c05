/*
 * Lists communication channels; each value string equals its constant's name.
 */
package com.zaldelor.enumeration;

public enum CommunicationTypeEnum {
EMAIL("EMAIL"),
CALL("CALL"),
WEB("WEB");

public final String value;

private CommunicationTypeEnum(String value){
  this.value = value;
}

public String getValue(){
  return value;
}
}
