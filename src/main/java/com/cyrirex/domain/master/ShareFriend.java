package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * A share to a friend with a reminder date, and whether the reminder was sent.
 */
public class ShareFriend implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Held as text, not a Date; no format is checked here.
	 */
	private String remindDate;
	/**
	 * Records whether the reminder went out; may be null.
	 */
	private Integer status;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getRemindDate() {
		return remindDate;
	}

	public void setRemindDate(String remindDate) {
		this.remindDate = remindDate;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
