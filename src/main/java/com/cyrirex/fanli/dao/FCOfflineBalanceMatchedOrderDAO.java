/*
 * A count by trade id lets a caller see whether a trade already has a matched row before adding
 * one.
 */
package com.cyrirex.fanli.dao;

import com.cyrirex.fanli.domain.OfflineBalanceMatchedOrder;

/**
 * Matched orders of items settled offline.
 */
public interface FCOfflineBalanceMatchedOrderDAO {

	int countOfflineBalanceMatchedOrderByTradeId(Long tradeId);

	void addOfflineBalanceMatchedOrder(OfflineBalanceMatchedOrder offlineBalanceMatchedOrder);
}
