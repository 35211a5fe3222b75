package com.cyrirex.common.mobile.activity;

import java.io.Serializable;

/**
 * What a user filled in to claim an app activity prize, with its state (STATE_REWARED once the prize
 * was given).
 */
public class MobileActivityUserPrizeResult implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The prize of this result has been given to the user. */
	public static final Integer STATE_REWARED = 1;

	private Long id;

	private Long activityId;

	private Long userId;

	/**
	 * Null or any value other than STATE_REWARED means the prize has not been marked as given.
	 */
	private Integer state;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getActivityId() {
		return activityId;
	}

	public void setActivityId(Long activityId) {
		this.activityId = activityId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}
}
