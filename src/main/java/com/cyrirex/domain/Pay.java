/*
 * Holds one payout row as a plain serializable bean: each setter stores its value as given and
 * each getter returns it, with no checks or conversions, so nulls pass straight through.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A row of a payout batch table (mms_pay_N): one rebate to pay to an Alipay account.
 */
public class Pay implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long fanli_id;
	private String batch;
	private String alipay;
	/**
	 * Kept as a Float, so the amount carries binary floating-point rounding and may be null until
	 * set.
	 */
	private Float amount;
	private String mobile;
	private String date;
	/**
	 * A boxed Integer, so an unset status reads as null rather than 0.
	 */
	private Integer status;

	public Long getFanli_id() {
		return fanli_id;
	}

	public void setFanli_id(Long fanli_id) {
		this.fanli_id = fanli_id;
	}

	public String getBatch() {
		return batch;
	}

	public void setBatch(String batch) {
		this.batch = batch;
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public Float getAmount() {
		return amount;
	}

	public void setAmount(Float amount) {
		this.amount = amount;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
