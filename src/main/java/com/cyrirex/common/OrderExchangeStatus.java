package com.cyrirex.common;

/**
 * Outcome of the New-Year order lottery for one order.
 */
public enum OrderExchangeStatus {
	/** Drawn and won; the reward bill was added. */
	SUCCESS,
	/** Drawn and lost. */
	FAULT,
	/** The lottery is over. */
	ACTIVITY_END,
	/** The order belongs to another user. */
	OWNER_ERROR,
	/** The order is unknown. */
	ORDER_ERROR,
	/** The order was not created during the activity. */
	NOT_ACTIVITY_TIME,
	/** The order has no activity item. */
	ITEM_ERROR,
	/** The user reached today's number of draws. */
	TIME_LIMIT,
	/** The order was drawn before and won. */
	ALREADY_WIN,
	/** The order was drawn before and lost. */
	ALREADY_LOST
}
