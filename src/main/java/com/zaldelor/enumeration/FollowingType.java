/*
 * Lists following kinds and resolves one from its type string through a map filled when the class
 * loads.
 */
package com.zaldelor.enumeration;

import java.util.HashMap;
import java.util.Map;

public enum FollowingType {
  
  USER("USER"),
  BUSINESS("BUSINESS"),
  ITEM("ITEM"),
  EXAM("EXAM"),
  SKILL("SKILL");
  
  public static final Map<String, FollowingType> map = new HashMap<String, FollowingType>();
  
  static {

    for (FollowingType type : FollowingType.values()) {
      map.put(type.getType(), type);
    }
  }

  public static FollowingType getFollowType(String type) {

    // Lookup is exact-case: "USER" matches, while "user" or any unknown string returns null.
    return map.get(type);
  }
  
  public String getType() {
    return type;
  }
  
  public String type;
  
  private FollowingType(String type){
    this.type = type;
  }
}
