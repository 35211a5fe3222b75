/*
 * Declares a log of rebate amount changes that can be added, updated by id, and read back by
 * change type with either a trade id or a user id.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.FanliAmountChange;

import java.util.List;

/** Changes made to the rebate amount of an order. */
public interface FanliAmountChangeManager {

	void addFanliAmountChange(FanliAmountChange fanliAmountChange);
	List<FanliAmountChange> getFanliAmountChangeByTypeAndTradeId(int changeType, long tradeId);
	void updateChangeAmountById(FanliAmountChange flac);
	List<FanliAmountChange> getFanliAmountChangeByTypeAndUserId(int changeType, long userId);
	/**
	 * Returns a single double for a trade id, rather than a list like the other reads.
	 */
	double getDikouAmountChange(long tradeId);

}
