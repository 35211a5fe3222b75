/*
 * Serializable holder of one blacklist row, with accessors only.
 */
package com.cyrirex.domain.baoming;

import java.io.Serializable;

/**
 * A sign-up user on the blacklist.
 */
public class BMBlackUser implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id is a primitive long that reads 0 until set, while userId is a boxed Long, so only userId
	 * can be null.
	 */
	private long id;
	private Long userId;
	private String tbNick;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getTbNick() {
		return tbNick;
	}

	public void setTbNick(String tbNick) {
		this.tbNick = tbNick;
	}
}
