/*
 * Holds one adjustment as seven boxed properties with getters and setters and no logic; every
 * field starts null and nothing links or checks them, so callers must fill each one.
 */
package com.cyrirex.fanli.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A manual adjustment to a rebate: the trade it belongs to, the amount, its type, status and payout
 * account.
 */
public class FanliAdj implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long relativeId;
	private Date payDate;
	/**
	 * adjAmount is a Float, the same type as Fanli's adjAmount, so values pass between the two
	 * without conversion, while status here is an Integer and Fanli's is a Long.
	 */
	private Float adjAmount;
	private Integer adjType;
	private Integer status;
	private String payAccount;
	private String adjReason;

	public Long getRelativeId() {
		return relativeId;
	}

	public void setRelativeId(Long relativeId) {
		this.relativeId = relativeId;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public Float getAdjAmount() {
		return adjAmount;
	}

	public void setAdjAmount(Float adjAmount) {
		this.adjAmount = adjAmount;
	}

	public Integer getAdjType() {
		return adjType;
	}

	public void setAdjType(Integer adjType) {
		this.adjType = adjType;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getPayAccount() {
		return payAccount;
	}

	public void setPayAccount(String payAccount) {
		this.payAccount = payAccount;
	}

	public String getAdjReason() {
		return adjReason;
	}

	public void setAdjReason(String adjReason) {
		this.adjReason = adjReason;
	}
}
