/*
 * Sends settlement reads and writes to named statements in the JdTradeSettlementDAO namespace
 * through BaseDao, without a DbRoute, looking up one settlement per trade id.
 */
package com.cyrirex.fanli.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.fanli.dao.JdTradeSettlementDAO;
import com.cyrirex.fanli.domain.mall.JdTradeSettlement;

/**
 * iBatis implementation of JdTradeSettlementDAO on the default database.
 */
public class JdTradeSettlementDAOImpl extends BaseDao implements JdTradeSettlementDAO {

	/**
	 * The cast assumes the mapped statement yields a JdTradeSettlement; any other type throws
	 * ClassCastException here.
	 */
	public JdTradeSettlement getJdTradeSettlementByTradeId(Long tradeId) {
		return (JdTradeSettlement) super.queryForObject("JdTradeSettlementDAO.getJdTradeSettlementByTradeId", tradeId);
	}

	public void addJdTradeSettlement(JdTradeSettlement jdTradeSettlement) {
		super.insert("JdTradeSettlementDAO.addJdTradeSettlement", jdTradeSettlement);
	}

	/**
	 * Returns the row count that BaseDao.update reports.
	 */
	public int updateJdTradeSettlement(JdTradeSettlement jdTradeSettlement) {
		return super.update("JdTradeSettlementDAO.updateJdTradeSettlement", jdTradeSettlement);
	}
}
