/*
 * Ties each main menu entry to its view pager index and maps an index back to its entry through a
 * SparseArray built when the class loads.
 */
package com.zaldelor.enumeration;

import android.util.SparseArray;

public enum MenuType {
  
  HOME(0),NOTIFICATION(1),FEED(2),PROFILE(3);
  
  public static final SparseArray<MenuType> viewPagerIndexMap;
  
  public int viewPagerIndex;
  
  static{
    viewPagerIndexMap = new SparseArray<MenuType>();
    for (MenuType menuType : MenuType.values()) {
      viewPagerIndexMap.put(menuType.getViewPagerIndex(), menuType);
    }
  }
  
  private MenuType(int viewPagerIndex) {
    
    this.viewPagerIndex = viewPagerIndex;
  }
  
  public static MenuType typeOf(int viewPagerIndex){
    
    // An index outside 0 to 3 has no entry and returns null.
    return viewPagerIndexMap.get(viewPagerIndex);
  }
  
  public int getViewPagerIndex() {
  
    return viewPagerIndex;
  }
}
