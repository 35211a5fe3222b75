/*
 * Links one user id to one Alipay id. Both fields are Long wrappers, so either stays null until
 * its setter is called, and the setters do no checks.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * The Alipay account bound to a user.
 */
public class UserAlipayBind implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private Long alipayId;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getAlipayId() {
		return alipayId;
	}

	public void setAlipayId(Long alipayId) {
		this.alipayId = alipayId;
	}
}
