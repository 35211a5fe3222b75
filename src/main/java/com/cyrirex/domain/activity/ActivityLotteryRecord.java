/*
 * Serializable bean for one user's lottery state on one date, with a point count; it also
 * implements Cacheable, and the cacheable flag it reports is false by default.
 */
package com.cyrirex.domain.activity;

import com.cyrirex.cache.Cacheable;

import java.io.Serializable;

/**
 * A user's lottery state for one day: whether the user drew, whether it won, and whether the
 * answer may be cached.
 */
public class ActivityLotteryRecord implements Serializable, Cacheable {

	private static final long serialVersionUID = 1L;

	private long userId;
	/**
	 * The date is held as a string; no format is checked here.
	 */
	private String activityDate;
	private boolean hasLottery;
	private boolean hasWinning;
	/**
	 * Point count as a primitive int, 0 until set.
	 */
	private int point;
	private boolean cacheable;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getActivityDate() {
		return activityDate;
	}

	public void setActivityDate(String activityDate) {
		this.activityDate = activityDate;
	}

	public boolean isHasLottery() {
		return hasLottery;
	}

	public void setHasLottery(boolean hasLottery) {
		this.hasLottery = hasLottery;
	}

	public boolean isHasWinning() {
		return hasWinning;
	}

	public void setHasWinning(boolean hasWinning) {
		this.hasWinning = hasWinning;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	/**
	 * Returns only the stored flag; nothing in this class derives it from the other fields.
	 */
	public boolean isCacheable() {
		return cacheable;
	}

	public void setCacheable(boolean cacheable) {
		this.cacheable = cacheable;
	}
}
