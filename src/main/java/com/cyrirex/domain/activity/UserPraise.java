/*
 * Holds a praise count that one user gave to one PK mapping, as a serializable bean.
 */
package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * Praises a user gave to one PK mapping (userId -1 holds the base count).
 */
public class UserPraise implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long userId;
	private long praisePmId;
	/**
	 * This is the count itself; as an int, it starts at 0 on a no-argument instance.
	 */
	private int num;

	public UserPraise() {
	}

	/**
	 * Sets every field but id, which keeps 0 until setId is called.
	 */
	public UserPraise(long userId, long praisePmId, int num) {
		this.userId = userId;
		this.praisePmId = praisePmId;
		this.num = num;
	}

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

	public long getPraisePmId() {
		return praisePmId;
	}

	public void setPraisePmId(long praisePmId) {
		this.praisePmId = praisePmId;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
