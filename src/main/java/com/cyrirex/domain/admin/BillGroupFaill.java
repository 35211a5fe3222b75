package com.cyrirex.domain.admin;

import java.io.Serializable;

/**
 * Count and sum of the failed bills of one bill type and payment error, as listed for customer-service retries.
 */
public class BillGroupFaill implements Serializable {

	private static final long serialVersionUID = 1L;

	private String billType;
	private String responseError;
	/**
	 * These boxed fields stay null until set, so callers must handle null before unboxing them.
	 */
	private Integer failCount;
	/**
	 * The sum is held as a Float, so totals carry float rounding.
	 */
	private Float amount;

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public String getResponseError() {
		return responseError;
	}

	public void setResponseError(String responseError) {
		this.responseError = responseError;
	}

	public Integer getFailCount() {
		return failCount;
	}

	public void setFailCount(Integer failCount) {
		this.failCount = failCount;
	}

	public Float getAmount() {
		return amount;
	}

	public void setAmount(Float amount) {
		this.amount = amount;
	}
}
