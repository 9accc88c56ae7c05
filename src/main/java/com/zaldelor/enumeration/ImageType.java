/*
 * Distinguishes profile and gallery images by an uppercase value string.
 */
package com.zaldelor.enumeration;

public enum ImageType {
  
  PROFILE("PROFILE"),
GALLERY("GALLERY");

public final String value;

private ImageType(String value){
  this.value = value;
}

public String getValue(){
  return value;
}
}
