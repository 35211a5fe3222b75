package com.cyrirex.common;

/**
 * Outcome of checking an order for the Double-12 red pocket exchange.
 */
public enum DB12OrderExchangeStatus {
	/** The order may be exchanged. */
	SUCCESS,
	/** The exchange period is over. */
	ACTIVITY_END,
	/** The order belongs to another user. */
	OWNER_ERROR,
	/** The order is unknown, outside the period or has no recommended item. */
	ORDER_ERROR,
	/** The order was exchanged before. */
	ALREADY_ACQUIRE
}
