/*
 * Declares rebate amount change records, read by trade id, by change type and trade id, or by
 * change type and user id, plus an insert and an amount update.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.FanliAmountChange;

import java.util.List;

public interface FanliAmountChangeDAO {
	
	public List<FanliAmountChange> getFanliAmountChangeByTradeId(long tradeId);

	public void addMmsFanliAmountChange(FanliAmountChange fanliAmountChange);
	
	public List<FanliAmountChange> getFanliAmountChangeByTypeAndTradeId(int changeType,long tradeId);

	public void updateChangeAmountById(FanliAmountChange fanliAmountChange);
	
	List<FanliAmountChange> getFanliAmountChangeByTypeAndUserId(int changeType, long userId);
}
