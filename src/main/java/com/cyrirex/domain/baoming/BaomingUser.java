package com.cyrirex.domain.baoming;

import java.io.Serializable;

/**
 * A seller who signs items up. Login times are epoch milliseconds; on the first login both hold
 * the same value, which is how a new seller is told apart.
 */
public class BaomingUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private long userId;
	private String nick;
	/**
	 * On the first login both times must be written with the same value. Setting only one breaks
	 * the new-seller test.
	 */
	private long firstLoginTime;
	private long lastLoginTime;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public long getFirstLoginTime() {
		return firstLoginTime;
	}

	public void setFirstLoginTime(long firstLoginTime) {
		this.firstLoginTime = firstLoginTime;
	}

	public long getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}
}
