/*
 * Lists cut-off measures with display values; NA's value is a single space rather than an empty
 * string.
 */
package com.zaldelor.enumeration;

public enum ExamCutOffTypeEnum {
  SCORE("Score"),
  PERCENTAGE("Percentage"),
  PERCENTILE("Percentile"),
  RANK("Rank"),
  NA(" ");
  
  public final String value;

  private ExamCutOffTypeEnum(String value) {

    this.value = value;
  }

  public String getValue() {

    return value;
  }
}
