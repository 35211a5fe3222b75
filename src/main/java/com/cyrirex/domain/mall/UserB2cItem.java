/*
 * Records one visit as a user id, a code, a client type and a visit time, each kept exactly as
 * set, with no checks and no derived values.
 */
package com.cyrirex.domain.mall;

import java.io.Serializable;
import java.util.Date;

/**
 * A user's click-through to a B2C mall, tracked by the outer code made for it.
 */
public class UserB2cItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Primitive long, so an unset user id reads as 0, while the boxed id stays null until it is
	 * set.
	 */
	private long userId;
	private String code;
	private Integer clientType;
	private Date visitTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getClientType() {
		return clientType;
	}

	public void setClientType(Integer clientType) {
		this.clientType = clientType;
	}

	public Date getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(Date visitTime) {
		this.visitTime = visitTime;
	}
}
