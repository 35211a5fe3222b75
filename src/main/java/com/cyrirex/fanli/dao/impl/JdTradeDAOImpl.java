/*
 * Sends each trade read and write to a named statement in the JdTradeDAO namespace through
 * BaseDao; unlike FCUserMallDAOImpl, none of these calls passes a DbRoute.
 */
package com.cyrirex.fanli.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.fanli.dao.JdTradeDAO;
import com.cyrirex.fanli.domain.mall.JdTrade;

/**
 * iBatis implementation of JdTradeDAO on the default database.
 */
public class JdTradeDAOImpl extends BaseDao implements JdTradeDAO {

	public JdTrade getJdTradeByTradeId(Long tradeId) {
		return (JdTrade) super.queryForObject("JdTradeDAO.getJdTradeByTradeId", tradeId);
	}

	public void addJdTrade(JdTrade jdTrade) {
		super.insert("JdTradeDAO.addJdTrade", jdTrade);
	}

	/**
	 * Returns the row count that BaseDao.update reports for the statement.
	 */
	public int updateJdTrade(JdTrade jdTrade) {
		return super.update("JdTradeDAO.updateJdTrade", jdTrade);
	}
}
