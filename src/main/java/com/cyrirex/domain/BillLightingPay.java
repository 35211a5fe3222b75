package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A user's lighting-pay (fast payout) quota and the amount of it already used.
 */
public class BillLightingPay implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long userId;
	/**
	 * The amounts are boxed Floats, and null means unset.
	 */
	private Float limitAmount;
	private Float totalAmount;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Float getLimitAmount() {
		return limitAmount;
	}

	public void setLimitAmount(Float limitAmount) {
		this.limitAmount = limitAmount;
	}

	public Float getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(Float totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * Whether a bill of this amount still fits in the quota: a positive amount that, added to the
	 * amount already used, does not exceed the limit. No limit means no lighting pay.
	 */
	public boolean isLightingPay(Float amount) {
		if (amount == null || amount.floatValue() <= 0f || limitAmount == null) {
			return false;
		}
		// A missing used amount counts as 0.
		float used = totalAmount == null ? 0f : totalAmount.floatValue();
		// The limit itself is allowed. With limit 100 and 80 used, an amount of 20 fits and 20.5
		// does not.
		return used + amount.floatValue() <= limitAmount.floatValue();
	}
}
