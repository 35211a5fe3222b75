/*
 * Holds one mobile number entered for a user: its id, the number, the user id, a status code and
 * its creation time. It is a serializable bean without checks.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A mobile number entered by customer service.
 */
public class CS_Mobile implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * The number is kept as a String, so leading zeros and a plus sign survive; no format is
	 * checked.
	 */
	private String mobile;
	private Long userId;
	/**
	 * The class defines no status values, and the boxed Integer may be null.
	 */
	private Integer status;
	private Date created;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
}
