/*
 * Pairs each action kind with the label text held in value; BUSINESS and ITEM share the same
 * "View" label.
 */
package com.zaldelor.enumeration;

public enum ActionTypeEnum {

  NONE("Know more"),
  CALL("Call"),
  EMAIL("Email"),
  LINK("Visit"),
  LEAD("Lead"),
  APPLY("Apply"),
  CHAT("Chat"),
  FOLLOW("Follow"),
  BUSINESS("View"),
  ITEM("View");

  public final String value;

  private ActionTypeEnum(String value) {

    this.value = value;
  }

  public String getValue() {

    return value;
  }
}
