/*
 * Serializable bean of a free-order activity's id and its start and end times. Both dates are held
 * and returned by reference, and nothing checks that the end comes after the start.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A free-order activity and its time window.
 */
public class FreeActivity implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Date activityStartTime;
	private Date activityEndTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getActivityStartTime() {
		return activityStartTime;
	}

	public void setActivityStartTime(Date activityStartTime) {
		this.activityStartTime = activityStartTime;
	}

	public Date getActivityEndTime() {
		return activityEndTime;
	}

	public void setActivityEndTime(Date activityEndTime) {
		this.activityEndTime = activityEndTime;
	}
}
