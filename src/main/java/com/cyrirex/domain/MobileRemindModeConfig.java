package com.cyrirex.domain;

import java.io.Serializable;

/**
 * The remind mode configured for a mobile activity, or for every activity of a type when it names
 * no activity.
 */
public class MobileRemindModeConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private String activityType;
	/**
	 * Boxed so that it can be null. Null is the type-wide case, which is not the same as activity
	 * 0.
	 */
	private Long activityId;
	/**
	 * A primitive int, so an unset mode reads as 0.
	 */
	private int remindMode;

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public Long getActivityId() {
		return activityId;
	}

	public void setActivityId(Long activityId) {
		this.activityId = activityId;
	}

	public int getRemindMode() {
		return remindMode;
	}

	public void setRemindMode(int remindMode) {
		this.remindMode = remindMode;
	}
}
