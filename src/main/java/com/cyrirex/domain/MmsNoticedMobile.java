package com.cyrirex.domain;

import java.io.Serializable;

/**
 * The mobile number a user asked to be noticed on by SMS.
 */
public class MmsNoticedMobile implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;
	/**
	 * Kept as a String, so leading zeros and a plus sign are preserved as typed.
	 */
	private String mobile;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
