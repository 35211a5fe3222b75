/*
 * Serializable brand group-buy row: category and sub-category ids, two ordering numbers (catOrder
 * and posOrder), a status code, and a start and end time. The class does no checking itself, so
 * callers have to apply the validity rule in its Javadoc. Every field is a wrapper type, so any of
 * them may be null.
 */
package com.cyrirex.domain.pinpait;

import java.io.Serializable;
import java.util.Date;

/**
 * A brand group-buy (pinpait) with its category and display order; valid while status is 1 and
 * the time is between startTime and endTime.
 */
public class Pinpait implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long catId;
	private Integer catOrder;
	private Integer posOrder;
	private Long subCatId;
	private Integer status;
	private Date startTime;
	/**
	 * Both time bounds are mutable Date objects held by reference, so changing one after setting
	 * it changes this row too.
	 */
	private Date endTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCatId() {
		return catId;
	}

	public void setCatId(Long catId) {
		this.catId = catId;
	}

	public Integer getCatOrder() {
		return catOrder;
	}

	public void setCatOrder(Integer catOrder) {
		this.catOrder = catOrder;
	}

	public Integer getPosOrder() {
		return posOrder;
	}

	public void setPosOrder(Integer posOrder) {
		this.posOrder = posOrder;
	}

	public Long getSubCatId() {
		return subCatId;
	}

	public void setSubCatId(Long subCatId) {
		this.subCatId = subCatId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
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
}
