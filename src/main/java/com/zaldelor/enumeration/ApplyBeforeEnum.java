/*
 * Offers preset application windows, each a label plus a Calendar field and amount, and turns one
 * into an absolute deadline measured from now.
 */
package com.zaldelor.enumeration;

import java.util.Calendar;

public enum ApplyBeforeEnum {
  
  DAY_1("1 Day",Calendar.DATE,1),
  DAY_3("3 Day",Calendar.DATE,3),
  WEEK_1("1 Week",Calendar.WEEK_OF_MONTH,1),
  WEEK_2("2 Week",Calendar.WEEK_OF_MONTH,2),
  MONTH_1("1 Month",Calendar.MONTH,1),
  MONTH_3("3 Month",Calendar.MONTH,3),
  MONTH_6("6 Month",Calendar.MONTH,6),
  YEAR_1("1 Year",Calendar.YEAR,1);
  
  
  public final String label;
  public final int calendarType;
  public final int duration;

  
  private ApplyBeforeEnum(String label,int calendarType,int duration) {
  
    this.label = label;
    this.calendarType = calendarType;
    this.duration = duration;
  }
  
  /** Returns application end date-time.
   */
  
  public long applyBeforeDateTime(){
    
    Calendar calendar = Calendar.getInstance();
    // Adds to the current local time, so MONTH_1 from 31 January lands on the last day of February
    // because Calendar clamps the day to the shorter month.
    calendar.add(calendarType, duration);
    return calendar.getTimeInMillis();
  }

  public String getLabel() {
  
    return label;
  }
  
}
