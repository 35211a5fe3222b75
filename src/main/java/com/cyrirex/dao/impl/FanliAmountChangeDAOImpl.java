/*
 * Reads and writes fanli amount change rows on the default template. Lookups go by trade id alone,
 * or by change type together with a trade or user id; these go into a parameter map under the keys
 * the statements read. Lists come back empty when nothing matches.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.FanliAmountChangeDAO;
import com.cyrirex.domain.FanliAmountChange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DAO for the changes (refunds, deductions) recorded against an order's fanli amount, on the
 * default data source.
 */
public class FanliAmountChangeDAOImpl extends BaseDao implements FanliAmountChangeDAO {

	@SuppressWarnings("unchecked")
	@Override
	public List<FanliAmountChange> getFanliAmountChangeByTradeId(long tradeId) {
		return this.getSqlMapClientTemplate().queryForList("getFanliAmountChangeByTradeId", tradeId);
	}

	@Override
	public void addMmsFanliAmountChange(FanliAmountChange fanliAmountChange) {
		this.getSqlMapClientTemplate().insert("addMmsFanliAmountChange", fanliAmountChange);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FanliAmountChange> getFanliAmountChangeByTypeAndTradeId(int changeType, long tradeId) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The int change type and long id are boxed into the map, and only rows matching both are
		// returned.
		params.put("changeType", changeType);
		params.put("tradeId", tradeId);
		return this.getSqlMapClientTemplate().queryForList("getFanliAmountChangeByTypeAndTradeId", params);
	}

	@Override
	public void updateChangeAmountById(FanliAmountChange fanliAmountChange) {
		// The row count is not returned, so callers cannot tell whether the record's id matched a
		// row.
		this.getSqlMapClientTemplate().update("updateChangeAmountById", fanliAmountChange);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FanliAmountChange> getFanliAmountChangeByTypeAndUserId(int changeType, long userId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("changeType", changeType);
		params.put("userId", userId);
		return this.getSqlMapClientTemplate().queryForList("getFanliAmountChangeByTypeAndUserId", params);
	}
}
