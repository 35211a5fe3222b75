/*
 * Holds one prize row of a lottery activity as a serializable bean. Its actId ties it to its
 * activity, and rules and records name it by prizeId.
 */
package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * A prize of a lottery activity; isDefault "Y" marks the prize given when no rule hits.
 */
public class LotteryPrize implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long actId;
	private String prizeName;
	private int point;
	/**
	 * This is a string, not a boolean, so it can be null when unset; compare it with equals, not
	 * ==.
	 */
	private String isDefault;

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

	public String getPrizeName() {
		return prizeName;
	}

	public void setPrizeName(String prizeName) {
		this.prizeName = prizeName;
	}

	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
}
