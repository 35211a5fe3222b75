package com.cyrirex.fanli.manager;

import com.cyrirex.fanli.domain.OfflineBalanceMatchedOrder;

/**
 * Matched orders of items settled offline with their sellers.
 */
public interface FCOfflineBalanceMatchedOrderManager {

	/**
	 * Records the order once per trade id; a repeat is skipped.
	 */
	void addOfflineBalanceMatchedOrder(OfflineBalanceMatchedOrder offlineBalanceMatchedOrder);
}
