/*
 * Maps follow levels to the integers 0, 1 and 2 and back again through a HashMap filled when the
 * class loads.
 */
package com.zaldelor.enumeration;

import java.util.HashMap;
import java.util.Map;

public enum FollowLevel {

  NOT_CONNECTED(0),
    
  PENDING(1),
  
  CONNECTED(2);
  
  public static final Map<Integer, FollowLevel> map = 
      new HashMap<Integer, FollowLevel>();
  
  static{
    for(FollowLevel followLevel:FollowLevel.values())
      map.put(followLevel.getValue(), followLevel);
  }
  private FollowLevel(int intValue){
    this.value = intValue;
  }
  
  public int getValue() {

    return value;
  }

  public int value;
  
  public static FollowLevel valueOf(int followLevel){
    
    // Any integer outside 0 to 2 has no key in the map and returns null.
    return map.get(followLevel);
  }
}
