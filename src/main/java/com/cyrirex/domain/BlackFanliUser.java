/*
 * Pairs a user id with the reason that user is barred from rebates. Both fields may be null.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A user barred from rebates.
 */
public class BlackFanliUser implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long userId;
	private String reason;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}
}
