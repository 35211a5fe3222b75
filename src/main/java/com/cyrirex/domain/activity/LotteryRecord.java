/*
 * Holds one draw as a serializable bean that links an activity, a prize and a user by their ids,
 * and carries the user's nickname next to the id.
 */
package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * One draw of a user in a lottery activity and the prize it won.
 */
public class LotteryRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long actId;
	/**
	 * This is the id of a LotteryPrize; as a primitive long, an unset value reads as 0 rather than
	 * null.
	 */
	private long prizeId;
	private long userId;
	private String userNick;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getActId() {
		return actId;
	}

	public void setActId(long actId) {
		this.actId = actId;
	}

	public long getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(long prizeId) {
		this.prizeId = prizeId;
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
}
