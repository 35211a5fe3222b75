/*
 * Carries one advert view as a serializable bean: which advert, the position it was shown in, the
 * user and the IP. Every field is a nullable reference type with a plain getter and setter.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A view of an advert, written to the log through the user DAO.
 */
public class AdvViewLog implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long advId;
	private String position;
	/**
	 * This is boxed, so it can hold null where a primitive long could not.
	 */
	private Long userId;
	private String ip;

	public Long getAdvId() {
		return advId;
	}

	public void setAdvId(Long advId) {
		this.advId = advId;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
