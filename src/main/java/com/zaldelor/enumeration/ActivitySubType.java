/*
 * Refines an ActivityTypeEnum into subtypes with display strings, and resolves a subtype back from
 * that string through a static map built once when the class loads.
 */
package com.zaldelor.enumeration;

import java.util.HashMap;
import java.util.Map;

/**
* This enums gives the type detail under activities
*/

public enum ActivitySubType {
	
  ARTICLE_BLOG(ActivityTypeEnum.ARTICLE, "Article"),
	ARTICLE_NEWS(ActivityTypeEnum.ARTICLE, "NEWS"),
	JOB_WORK_FROM_HOME(ActivityTypeEnum.JOB, "Work from Home"),
	JOB_FULLTIME(ActivityTypeEnum.JOB, "Full Time Job"),
	JOB_PARTTIME(ActivityTypeEnum.JOB, "Part Time Job"),
	JOB_INTERNSHIP(ActivityTypeEnum.JOB, "Internship");
	
	public static final Map<String, ActivitySubType> map = new HashMap<String, ActivitySubType>();
	
	static {

		for (ActivitySubType activitySubType : ActivitySubType.values()) {
			// Keys are the display strings, so typeOf needs exact case and spacing: "Internship"
			// finds JOB_INTERNSHIP while "internship" gives null.
			map.put(activitySubType.getType(), activitySubType);
		}
	}

	public final ActivityTypeEnum activityType;
	public final String type;

	private ActivitySubType(ActivityTypeEnum activityType,String type) {
		this.type=type;
		this.activityType=activityType;
	}
	
	public static ActivitySubType typeOf(String type) {

		return map.containsKey(type) ? map.get(type) : null;
}

	public String getType() {
		return type;
	}

	public boolean isJobType() {
	  
		// True for the four JOB subtypes; both ARTICLE subtypes return false.
		return ActivityTypeEnum.JOB.equals(activityType);
	}
}
