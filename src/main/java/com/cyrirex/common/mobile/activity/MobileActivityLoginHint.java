package com.cyrirex.common.mobile.activity;

import java.io.Serializable;

/**
 * The text an app activity shows to ask the user to log in.
 */
public class MobileActivityLoginHint implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	/**
	 * Id of the MobileActivity that shows this hint; the two are linked by id only.
	 */
	private Long activityId;

	private String hint;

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

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}
}
