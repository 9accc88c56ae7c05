/*
 * Lists contact sources with lowercase value strings; note that GOOGLE_PLUS maps to "googleplus",
 * without an underscore.
 */
package com.zaldelor.enumeration;

public enum ContactSourceEnum {
  MOBILE("mobile"), 
  FACEBOOK("facebook"), 
  TWITTER("twitter"), 
  GOOGLE_PLUS("googleplus"), 
  LINKEDIN("linkedin"), 
  INSTAGRAM("instagram");

  public final String value;

  private ContactSourceEnum(String value){
      this.value = value;
  }

  public String getValue(){
      return value;
  }
}
