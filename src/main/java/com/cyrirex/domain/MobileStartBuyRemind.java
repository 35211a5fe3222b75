package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A reminder sent to a mobile number when a sale of an activity starts; status 0 waits for its
 * remind time, 1 is done.
 */
public class MobileStartBuyRemind implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored and returned as the same Date object, so changing it elsewhere moves the reminder.
	 */
	private Date remindTime;
	private long id;
	private String mobile;
	private String activityType;
	/**
	 * Boxed, so the activity can be null while activityType is set.
	 */
	private Long activityId;
	/**
	 * A primitive int that defaults to 0, so a newly built reminder starts out waiting.
	 */
	private int status;

	public Date getRemindTime() {
		return remindTime;
	}

	public void setRemindTime(Date remindTime) {
		this.remindTime = remindTime;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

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

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
