/*
 * Serializable bean for the activity product information of one MMS item. It holds the row id, the
 * Taobao item id, and the start and end times of the activity.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * Activity product information of an MMS item, read by Taobao item id.
 */
public class MmsActivityProductInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id and tbItemId are separate primitive longs, and both read 0 when unset.
	 */
	private long id;
	private long tbItemId;
	/**
	 * startTime and endTime are stored as given. Nothing checks that the start comes before the
	 * end, and the Dates are shared, not copied.
	 */
	private Date startTime;
	private Date endTime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getTbItemId() {
		return tbItemId;
	}

	public void setTbItemId(long tbItemId) {
		this.tbItemId = tbItemId;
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
