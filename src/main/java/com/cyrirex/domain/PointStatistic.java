/*
 * Holds one hourly aggregate of sent points for one bizType as a serializable bean: the hour it
 * covers, how many records and how many points.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * Hourly statistics of sent points.
 */
public class PointStatistic implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A full Date; nothing here truncates it to the hour, so callers must pass an hour-aligned
	 * value.
	 */
	private Date statHour;
	private String bizType;
	private Integer pointCount;
	private Integer amount;

	public Date getStatHour() {
		return statHour;
	}

	public void setStatHour(Date statHour) {
		this.statHour = statHour;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public Integer getPointCount() {
		return pointCount;
	}

	public void setPointCount(Integer pointCount) {
		this.pointCount = pointCount;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}
}
