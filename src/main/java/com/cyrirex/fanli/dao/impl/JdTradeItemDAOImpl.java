/*
 * Sends item-line reads and writes to named statements in the JdTradeItemDAO namespace through
 * BaseDao, without a DbRoute; lines are fetched together by trade id.
 */
package com.cyrirex.fanli.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.fanli.dao.JdTradeItemDAO;
import com.cyrirex.fanli.domain.mall.JdTradeItem;

import java.util.List;

/**
 * iBatis implementation of JdTradeItemDAO on the default database.
 */
public class JdTradeItemDAOImpl extends BaseDao implements JdTradeItemDAO {

	/**
	 * The cast of queryForList's untyped result to List<JdTradeItem> is unchecked, so a wrong
	 * element type fails only when an element is read.
	 */
	@SuppressWarnings("unchecked")
	public List<JdTradeItem> getJdTradeItemsByTradeId(Long tradeId) {
		return super.queryForList("JdTradeItemDAO.getJdTradeItemsByTradeId", tradeId);
	}

	public void addJdTradeItem(JdTradeItem jdTradeItem) {
		super.insert("JdTradeItemDAO.addJdTradeItem", jdTradeItem);
	}

	public int updateJdTradeItem(JdTradeItem jdTradeItem) {
		return super.update("JdTradeItemDAO.updateJdTradeItem", jdTradeItem);
	}
}
