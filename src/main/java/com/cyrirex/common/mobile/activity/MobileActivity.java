package com.cyrirex.common.mobile.activity;

import java.io.Serializable;

/**
 * An app activity, looked up by id or by its activity code.
 */
public class MobileActivity implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	/**
	 * The activity code, the second key an activity can be looked up by besides the id.
	 */
	private String activityCode;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getActivityCode() {
		return activityCode;
	}

	public void setActivityCode(String activityCode) {
		this.activityCode = activityCode;
	}
}
