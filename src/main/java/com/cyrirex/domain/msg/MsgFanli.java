/*
 * Serializable per-user message counters, keyed by userId alone with no separate row id. The
 * counters are nullable Integer objects, so code that adds to them must handle null before
 * unboxing, or it throws NullPointerException.
 */
package com.cyrirex.domain.msg;

import java.io.Serializable;
import java.util.Date;

/**
 * A user's counters of new and updated rebate messages since the last visit.
 */
public class MsgFanli implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private Integer createNum;
	private Integer updateNum;
	private Date lastVisitTime;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getCreateNum() {
		return createNum;
	}

	public void setCreateNum(Integer createNum) {
		this.createNum = createNum;
	}

	public Integer getUpdateNum() {
		return updateNum;
	}

	public void setUpdateNum(Integer updateNum) {
		this.updateNum = updateNum;
	}

	public Date getLastVisitTime() {
		return lastVisitTime;
	}

	/**
	 * The Date is stored by reference, not copied.
	 */
	public void setLastVisitTime(Date lastVisitTime) {
		this.lastVisitTime = lastVisitTime;
	}
}
