/*
 * Lists the two conversion kinds, impression and click, with matching uppercase value strings.
 */
package com.zaldelor.enumeration;

public enum ConversionTypeEnum {

  IMPRESSION("IMPRESSION"), CLICK("CLICK");
  
  public final String value;

  private ConversionTypeEnum(String value) {

    this.value = value;
  }

  public String getValue() {

    return value;
  }
}
