package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.BillLightingPayDAO;
import com.cyrirex.domain.BillLightingPay;

import java.util.HashMap;
import java.util.Map;

/**
 * DAO for each user's lighting-pay quota (limit and amount already paid at once), on the default
 * data source.
 */
public class BillLightingPayDAOImpl extends BaseDao implements BillLightingPayDAO {

	@Override
	public BillLightingPay getBillLightingPayByUserId(long userId) {
		// Returns null when the user has no quota row. The userId is boxed to a Long.
		return (BillLightingPay) this.getSqlMapClientTemplate().queryForObject("getBillLightingPayByUserId", userId);
	}

	/**
	 * Adds the amount of a bill paid at once to the user's total amount.
	 */
	@Override
	public void updateBillLightingPay(Float amount, Long userId) {
		// The keys amount and userId must match the statement's parameter names. Null values are
		// passed on as they are.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("amount", amount);
		params.put("userId", userId);
		this.getSqlMapClientTemplate().update("updateBillLightingPay", params);
	}
}
