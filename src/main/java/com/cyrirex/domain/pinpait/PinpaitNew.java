package com.cyrirex.domain.pinpait;

import com.cyrirex.common.pinpaitnew.PinpaitNewStatus;

import java.io.Serializable;
import java.util.Date;

/**
 * A brand pick (new brand group-buy): its status, show type, category, time window and display
 * order; labelStr tags it for the list it was put in.
 */
public class PinpaitNew implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Integer status;
	private Integer showType;
	private Long catId;
	/** "1" marks a full-cut (manjian) brand pick. */
	private String property;
	private Date startTime;
	private Date endTime;
	private Integer catOrder;
	private Integer posOrder;
	private String labelStr;

	/**
	 * Whether the brand pick is online and running now: start time passed and end time not yet.
	 */
	public boolean isCurrentActive() {
		// A null status counts as not online rather than failing on unboxing.
		if (status == null || status.intValue() != PinpaitNewStatus.ONLINE.getStatus()) {
			return false;
		}
		// Reads the clock on each call, so the answer changes over time and is not cached.
		Date now = new Date();
		// Start is inclusive and end exclusive: with start 10:00 and end 12:00, active from 10:00
		// up to 11:59:59.999. A missing time means not active.
		return startTime != null && endTime != null && !now.before(startTime) && now.before(endTime);
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public Long getCatId() {
		return catId;
	}

	public void setCatId(Long catId) {
		this.catId = catId;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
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

	public String getLabelStr() {
		return labelStr;
	}

	public void setLabelStr(String labelStr) {
		this.labelStr = labelStr;
	}
}
