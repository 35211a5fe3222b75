package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.MobileRechargeVisitRecordDAO;
import com.cyrirex.domain.sale.MobileRechargeVisitRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * DAO for the visits of users to the mobile recharge items and the trade each visit led to, on the
 * default data source.
 */
public class MobileRechargeVisitRecordDAOImpl extends BaseDao implements MobileRechargeVisitRecordDAO {

	/**
	 * True when the user already has a visit record that led to a trade.
	 */
	@Override
	public boolean existMobileRechargeVisitRecordByUserId(long userId) {
		// Any count above zero gives true, so several traded visits by one user still read as one
		// yes. The statement must return a count, because the result is unboxed from an Integer.
		return (Integer) this.getSqlMapClientTemplate().queryForObject("existMobileRechargeVisitRecordByUserId",
				userId) > 0;
	}

	/**
	 * Returns null when the user has no visit record for the item.
	 */
	@Override
	public MobileRechargeVisitRecord getMobileRechargeVisitRecordByUserIdItemId(long userId, long itemId) {
		// The keys must match the parameter names the mapped statement uses.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("itemId", itemId);
		return (MobileRechargeVisitRecord) this.getSqlMapClientTemplate().queryForObject(
				"getMobileRechargeVisitRecordByUserIdItemId", params);
	}

	/**
	 * Both arguments are long and tradeId comes first, so swapping them still compiles but writes
	 * the wrong values.
	 */
	@Override
	public void updateMobileRechargeVisitRecordTradeIdById(long tradeId, long id) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tradeId", tradeId);
		params.put("id", id);
		this.getSqlMapClientTemplate().update("updateMobileRechargeVisitRecordTradeIdById", params);
	}

	@Override
	public MobileRechargeVisitRecord getMobileRechargeVisitRecordByUserIdAndTradeId(long userId, long tradeId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("tradeId", tradeId);
		return (MobileRechargeVisitRecord) this.getSqlMapClientTemplate().queryForObject(
				"getMobileRechargeVisitRecordByUserIdAndTradeId", params);
	}
}
