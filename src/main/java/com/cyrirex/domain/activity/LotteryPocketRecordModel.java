/*
 * Serializable bean recording a won red pocket: the user, activity and prize ids, the order id it
 * is tied to, a status code, a validity window and a creation time. All ids are primitive longs
 * that read 0 until set.
 */
package com.cyrirex.domain.activity;

import java.io.Serializable;
import java.util.Date;

/**
 * A red pocket a user won in a points lottery, locked to and then paid with a rebate order (fanId)
 * while it is valid.
 */
public class LotteryPocketRecordModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long userId;
	private long actId;
	private long prizeId;
	/**
	 * Primitive long, so 0 rather than null while no order id is set.
	 */
	private long fanId;
	/**
	 * Status code with no constants defined here.
	 */
	private int status;
	/**
	 * The validity window; this class never compares startTime and endTime with each other or with
	 * the current time.
	 */
	private Date startTime;
	private Date endTime;
	private Date createTime;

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

	public long getFanId() {
		return fanId;
	}

	public void setFanId(long fanId) {
		this.fanId = fanId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
