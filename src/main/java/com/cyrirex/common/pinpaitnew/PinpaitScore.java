/*
 * Holds one score row as plain fields with getters and setters; nothing here checks or derives a
 * value, so every field stays null until it is set.
 */
package com.cyrirex.common.pinpaitnew;

import java.io.Serializable;
import java.util.Date;

/**
 * The ranking score of one brand group-buy (pinpait_score row): higher sort values are listed
 * first, for the given show type and time window.
 */
public class PinpaitScore implements Serializable {

	/**
	 * Kept fixed so that serialized copies still deserialize after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;

	private Long pinpaitId;

	/**
	 * Boxed, so a row without a score holds null, and callers that compare sorts must handle that
	 * before unboxing.
	 */
	private Double sort;

	private Integer status;

	private Integer showType;

	private Date startTime;

	private Date endTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPinpaitId() {
		return pinpaitId;
	}

	public void setPinpaitId(Long pinpaitId) {
		this.pinpaitId = pinpaitId;
	}

	public Double getSort() {
		return sort;
	}

	public void setSort(Double sort) {
		this.sort = sort;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getShowType() {
		return showType;
	}

	public void setShowType(Integer showType) {
		this.showType = showType;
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
