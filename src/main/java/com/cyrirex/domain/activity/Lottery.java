/*
 * Serializable bean for one lottery draw: user id and nick, points won, a status code and a
 * creation time.
 */
package com.cyrirex.domain.activity;

import java.io.Serializable;
import java.util.Date;

/**
 * One points-lottery draw of a user: the points won and the day it was drawn.
 */
public class Lottery implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long userId;
	/**
	 * The nick is stored next to userId and is not checked to match it.
	 */
	private String userNick;
	private int point;
	/**
	 * Status is a plain int with no constants defined here, so its codes come from callers; 0
	 * until set.
	 */
	private int status;
	/**
	 * Creation time; null until set.
	 */
	private Date gmtCreate;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getUserNick() {
		return userNick;
	}

	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Date getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(Date gmtCreate) {
		this.gmtCreate = gmtCreate;
	}
}
