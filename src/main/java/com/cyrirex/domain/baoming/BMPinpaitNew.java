/*
 * Serializable holder of one brand-pick sign-up row, with accessors only.
 */
package com.cyrirex.domain.baoming;

import java.io.Serializable;
import java.util.Date;

/**
 * A seller's sign-up for a brand pick and its review result.
 */
public class BMPinpaitNew implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Links to the brand pick by id only; no object is held or loaded.
	 */
	private Long pinpaitId;
	/**
	 * The status is a boxed Integer, null until set, and the result text is a separate String;
	 * nothing here keeps the two consistent.
	 */
	private Integer approveStatus;
	private String approveResult;
	private Date createTime;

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

	public Integer getApproveStatus() {
		return approveStatus;
	}

	public void setApproveStatus(Integer approveStatus) {
		this.approveStatus = approveStatus;
	}

	public String getApproveResult() {
		return approveResult;
	}

	public void setApproveResult(String approveResult) {
		this.approveResult = approveResult;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
