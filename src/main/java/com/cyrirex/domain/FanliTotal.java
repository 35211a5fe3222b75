/*
 * Serializable bean of a user id and that user's historical rebate total. Both are boxed, so
 * either can be null.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A user's stored rebate totals.
 */
public class FanliTotal implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long userId;
	private Float hisFanli;

	public Float getHisFanli() {
		return hisFanli;
	}

	public void setHisFanli(Float hisFanli) {
		this.hisFanli = hisFanli;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}
}
