/*
 * Display holder in which every value except the id is a String, so dates and statuses come in
 * already formatted and this class does no parsing or formatting.
 */
package com.cyrirex.domain.baoming;

import java.io.Serializable;

/**
 * A brand-pick sign-up as the seller's review list shows it.
 */
public class BMPinpaitNewApproveDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Long, null until set, and the only field that is not text.
	 */
	private Long bmPinpaitId;
	private String baomingDate;
	private String baomingStatus;
	private String approveComments;
	/**
	 * Start and end times are plain strings; nothing here checks their format or that the start
	 * comes before the end.
	 */
	private String startTime;
	private String endTime;

	public Long getBmPinpaitId() {
		return bmPinpaitId;
	}

	public void setBmPinpaitId(Long bmPinpaitId) {
		this.bmPinpaitId = bmPinpaitId;
	}

	public String getBaomingDate() {
		return baomingDate;
	}

	public void setBaomingDate(String baomingDate) {
		this.baomingDate = baomingDate;
	}

	public String getBaomingStatus() {
		return baomingStatus;
	}

	public void setBaomingStatus(String baomingStatus) {
		this.baomingStatus = baomingStatus;
	}

	public String getApproveComments() {
		return approveComments;
	}

	public void setApproveComments(String approveComments) {
		this.approveComments = approveComments;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
