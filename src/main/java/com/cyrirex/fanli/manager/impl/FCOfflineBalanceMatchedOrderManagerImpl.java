/*
 * Records an offline-settled matched order once per trade id: a record whose trade id already has
 * a row is logged and dropped instead of inserted.
 */
package com.cyrirex.fanli.manager.impl;

import com.cyrirex.fanli.dao.FCOfflineBalanceMatchedOrderDAO;
import com.cyrirex.fanli.domain.OfflineBalanceMatchedOrder;
import com.cyrirex.fanli.manager.FCOfflineBalanceMatchedOrderManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps one offline-settlement record per trade.
 */
public class FCOfflineBalanceMatchedOrderManagerImpl implements FCOfflineBalanceMatchedOrderManager {

	private static final Log log = LogFactory.getLog(FCOfflineBalanceMatchedOrderManagerImpl.class);

	private FCOfflineBalanceMatchedOrderDAO fCOfflineBalanceMatchedOrderDAO;

	public void setfCOfflineBalanceMatchedOrderDAO(FCOfflineBalanceMatchedOrderDAO fCOfflineBalanceMatchedOrderDAO) {
		this.fCOfflineBalanceMatchedOrderDAO = fCOfflineBalanceMatchedOrderDAO;
	}

	/**
	 * A trade already recorded is not recorded twice.
	 */
	public void addOfflineBalanceMatchedOrder(OfflineBalanceMatchedOrder order) {
		// A null order or trade id throws IllegalArgumentException before any query.
		if (order == null || order.getTradeId() == null) {
			throw new IllegalArgumentException("an offline settlement record needs its trade id");
		}
		// Any existing row for the trade id, counted by the DAO, makes this call a logged no-op,
		// so repeating a report does not add a second record.
		if (fCOfflineBalanceMatchedOrderDAO.countOfflineBalanceMatchedOrderByTradeId(order.getTradeId()) > 0) {
			log.info("offline settlement already recorded for trade " + order.getTradeId());
			return;
		}
		fCOfflineBalanceMatchedOrderDAO.addOfflineBalanceMatchedOrder(order);
	}
}
