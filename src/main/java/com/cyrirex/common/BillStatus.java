package com.cyrirex.common;

/**
 * States of a payout bill (bill_detail.bill_status): a new bill is DEFAULT, WATING for the next
 * payout run, or DOING when paid at once; payment ends in SUCCESS, FAIL or ALIPAY_ERROR, and
 * customer service can move failed bills to RETRY_BY_CUSTOM_SERVICE.
 */
public enum BillStatus {
	/**
	 * The numbers are stored in bill_detail.bill_status; keep each one fixed.
	 */
	DEFAULT(0),
	WATING(1),
	DOING(2),
	SUCCESS(3),
	FAIL(4),
	ALIPAY_ERROR(5),
	RETRY_BY_CUSTOM_SERVICE(6);

	private final int value;

	private BillStatus(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
