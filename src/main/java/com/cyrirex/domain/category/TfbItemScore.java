/*
 * Serializable holder of one item's sort score within one category. It is built either empty and
 * filled through setters, or all at once through the six-argument constructor, whose parameters
 * follow the field order.
 */
package com.cyrirex.domain.category;

import java.io.Serializable;
import java.util.Date;

/**
 * Sort score of an item in a marketing category, valid between the item's start and end times.
 */
public class TfbItemScore implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long tfbItemId;
	/**
	 * Kept beside tfbItemId. The constructor takes tfbItemId first and tbItemId second, so
	 * swapping the two Long arguments still compiles but mixes up the ids.
	 */
	private Long tbItemId;
	private Long mmsCategoryCode;
	/**
	 * A boxed Double, so it is null when no score was set.
	 */
	private Double sort;
	/**
	 * The dates are stored as given; the bean does not check that startTime comes before endTime.
	 */
	private Date startTime;
	private Date endTime;

	public TfbItemScore() {
	}

	public TfbItemScore(Long tfbItemId, Long tbItemId, Long mmsCategoryCode, Double sort, Date startTime,
			Date endTime) {
		this.tfbItemId = tfbItemId;
		this.tbItemId = tbItemId;
		this.mmsCategoryCode = mmsCategoryCode;
		this.sort = sort;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public Long getTfbItemId() {
		return tfbItemId;
	}

	public void setTfbItemId(Long tfbItemId) {
		this.tfbItemId = tfbItemId;
	}

	public Long getTbItemId() {
		return tbItemId;
	}

	public void setTbItemId(Long tbItemId) {
		this.tbItemId = tbItemId;
	}

	public Long getMmsCategoryCode() {
		return mmsCategoryCode;
	}

	public void setMmsCategoryCode(Long mmsCategoryCode) {
		this.mmsCategoryCode = mmsCategoryCode;
	}

	public Double getSort() {
		return sort;
	}

	public void setSort(Double sort) {
		this.sort = sort;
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
