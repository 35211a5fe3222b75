package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * A user's first-login bonus of the early-spring campaign, with the login status it has reached.
 */
public class EarlySpringFirstBonus implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long userId;
	/**
	 * A plain int with no range check here; an unset record reads 0.
	 */
	private int loginStatus;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public int getLoginStatus() {
		return loginStatus;
	}

	public void setLoginStatus(int loginStatus) {
		this.loginStatus = loginStatus;
	}
}
