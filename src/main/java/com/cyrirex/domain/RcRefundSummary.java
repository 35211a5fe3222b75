/*
 * Holds one user's refund balance as a serializable bean keyed by userId, with two further Double
 * amounts fl9 and fl10 stored as given.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A user's refund balance; a negative balance is a debt deducted from later rebates.
 */
public class RcRefundSummary implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;
	/**
	 * A boxed Double, so the balance may be null when unset, and a negative value marks a debt.
	 */
	private Double balance;
	private Double fl9;
	private Double fl10;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Double getBalance() {
		return balance;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public Double getFl9() {
		return fl9;
	}

	public void setFl9(Double fl9) {
		this.fl9 = fl9;
	}

	public Double getFl10() {
		return fl10;
	}

	public void setFl10(Double fl10) {
		this.fl10 = fl10;
	}
}
