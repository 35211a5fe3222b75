package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * A user on the top list of the mobile send-points promotion.
 */
public class MmsSendPointTopUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	/**
	 * A primitive long, so an unset entry reads 0 rather than null.
	 */
	private long userId;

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
}
