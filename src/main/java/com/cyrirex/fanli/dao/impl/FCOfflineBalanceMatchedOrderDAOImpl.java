/*
 * Counts and adds matched orders of items settled offline through two named statements; the count
 * by trade id is how a caller tells whether a trade is already matched.
 */
package com.cyrirex.fanli.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.fanli.dao.FCOfflineBalanceMatchedOrderDAO;
import com.cyrirex.fanli.domain.OfflineBalanceMatchedOrder;

/**
 * iBatis implementation of FCOfflineBalanceMatchedOrderDAO on the default database.
 */
public class FCOfflineBalanceMatchedOrderDAOImpl extends BaseDao implements FCOfflineBalanceMatchedOrderDAO {

	public int countOfflineBalanceMatchedOrderByTradeId(Long tradeId) {
		return super.queryForCount("FCOfflineBalanceMatchedOrderDAO.countOfflineBalanceMatchedOrderByTradeId", tradeId);
	}

	public void addOfflineBalanceMatchedOrder(OfflineBalanceMatchedOrder offlineBalanceMatchedOrder) {
		// The value insert returns is dropped, so the passed object gets no generated id here.
		super.insert("FCOfflineBalanceMatchedOrderDAO.addOfflineBalanceMatchedOrder", offlineBalanceMatchedOrder);
	}
}
