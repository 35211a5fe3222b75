/*
 * Holds one draw rule as a serializable bean tied to a prize by prizeId, with a remaining count, a
 * user class and a time window.
 */
package com.cyrirex.domain.activity;

import java.io.Serializable;
import java.util.Date;

/**
 * A draw rule of one prize for one user class: how many prizes remain and when the rule applies.
 */
public class LotteryRule implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is a boxed Long, unlike the primitive ids elsewhere in this package, so it stays null
	 * until a value is set.
	 */
	private Long id;
	private long prizeId;
	private int userClass;
	private int currentAmount;
	/**
	 * The window bounds are Date objects, and either stays null until its setter is called.
	 */
	private Date startTime;
	private Date endTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getPrizeId() {
		return prizeId;
	}

	public void setPrizeId(long prizeId) {
		this.prizeId = prizeId;
	}

	public int getUserClass() {
		return userClass;
	}

	public void setUserClass(int userClass) {
		this.userClass = userClass;
	}

	public int getCurrentAmount() {
		return currentAmount;
	}

	public void setCurrentAmount(int currentAmount) {
		this.currentAmount = currentAmount;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
