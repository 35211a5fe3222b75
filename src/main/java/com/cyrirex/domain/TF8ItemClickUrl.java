package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A Queqiao click URL of an item for one source (brand group, activity), valid between its start
 * and end time.
 */
public class TF8ItemClickUrl implements Serializable {

	private static final long serialVersionUID = 1L;

	private long itemId;
	private int sourceType;
	private long sourceId;
	private String clickUrl;
	private Float rate;
	private Date startTime;
	private Date endTime;
	/**
	 * 0 means live; isCurrentActive treats any other value as deleted.
	 */
	private int deleteFlag;

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public long getSourceId() {
		return sourceId;
	}

	public void setSourceId(long sourceId) {
		this.sourceId = sourceId;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public Float getRate() {
		return rate;
	}

	public void setRate(Float rate) {
		this.rate = rate;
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

	public int getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(int deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	/**
	 * True while the link is not deleted and now lies within its start and end time; a missing
	 * bound leaves that side open.
	 */
	public boolean isCurrentActive() {
		// Reads the clock on each call, so two calls can disagree around a bound.
		Date now = new Date();
		// Start is inclusive and end exclusive: exactly at startTime the link is active, exactly
		// at endTime it is not.
		return deleteFlag == 0 && (startTime == null || !now.before(startTime))
				&& (endTime == null || now.before(endTime));
	}
}
