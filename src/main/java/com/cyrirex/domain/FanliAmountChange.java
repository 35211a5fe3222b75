/*
 * Serializable bean recording one change to an order's rebate: the user, trade and business ids,
 * the amount and a numeric change type. Only id is boxed. The other fields are primitives, so any
 * that are unset read as 0. The amount is a double, so a sum of many changes can show binary
 * rounding.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A change to the rebate amount of an order, such as a refund or a deduction of the user's debt.
 */
public class FanliAmountChange implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private long userId;
	private long tradeId;
	private long businessId;
	private double changeAmount;
	private int changeType;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getTradeId() {
		return tradeId;
	}

	public void setTradeId(long tradeId) {
		this.tradeId = tradeId;
	}

	public long getBusinessId() {
		return businessId;
	}

	public void setBusinessId(long businessId) {
		this.businessId = businessId;
	}

	public double getChangeAmount() {
		return changeAmount;
	}

	public void setChangeAmount(double changeAmount) {
		this.changeAmount = changeAmount;
	}

	public int getChangeType() {
		return changeType;
	}

	public void setChangeType(int changeType) {
		this.changeType = changeType;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
