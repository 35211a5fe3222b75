/*
 * Reads, inserts and updates the commission settlement of a JD order, each looked up or keyed by
 * the order's trade id.
 */
package com.cyrirex.fanli.dao;

import com.cyrirex.fanli.domain.mall.JdTradeSettlement;

/**
 * Settlements (commission reports) of JD orders.
 */
public interface JdTradeSettlementDAO {

	JdTradeSettlement getJdTradeSettlementByTradeId(Long tradeId);

	void addJdTradeSettlement(JdTradeSettlement jdTradeSettlement);

	int updateJdTradeSettlement(JdTradeSettlement jdTradeSettlement);
}
