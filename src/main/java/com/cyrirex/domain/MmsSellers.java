package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A seller known to the MMS app, with the site user id of its account.
 */
public class MmsSellers implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
