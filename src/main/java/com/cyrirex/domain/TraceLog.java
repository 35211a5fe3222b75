package com.cyrirex.domain;

import java.io.Serializable;

/**
 * One operation of a user on the site: what was done, from which IP and page.
 */
public class TraceLog implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A Long, so the operation may carry no user.
	 */
	private Long userId;
	private String action;
	/**
	 * ip and refer are free text, stored as given, and nothing here checks their form.
	 */
	private String ip;
	private String refer;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getRefer() {
		return refer;
	}

	public void setRefer(String refer) {
		this.refer = refer;
	}
}
