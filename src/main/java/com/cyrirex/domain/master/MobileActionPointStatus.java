package com.cyrirex.domain.master;

/**
 * Payout states of a mobile action point record, stored by their value.
 */
public enum MobileActionPointStatus {

	/** Refused at review: nothing is paid. */
	EXAMERROR(-1),
	/** Waiting to be paid. */
	WAITING(0),
	/** Paid. */
	SUCCESS(1),
	/** The payment failed. */
	FAIL(2);

	/**
	 * The stored number is not ordinal(): EXAMERROR has ordinal 0 but value -1, so persist and
	 * look up by value.
	 */
	private final int value;

	private MobileActionPointStatus(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
