/*
 * Inserts return the statement's key as a long, and exists checks turn an Integer count into a
 * boolean. The amount sums go through BaseDao.queryForCount, so a NULL sum becomes 0. Multi-key
 * calls put their arguments into a parameter map under the names the statements read.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.FlashFanliRecordDAO;
import com.cyrirex.domain.flashfanli.FlashFanliRecord;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DAO for flash fanli records on the default data source: inserts, lookups by id or trade,
 * existence checks and the amount sums per day, month and user.
 */
public class FlashFanliRecordDAOImpl extends BaseDao implements FlashFanliRecordDAO {

	@Override
	public long insertFlashFanliRecord(FlashFanliRecord flashFanliRecord) {
		// The key is cast to Long and unboxed. A statement that yields none throws
		// NullPointerException.
		return (Long) this.getSqlMapClientTemplate().insert("insertFlashFanliRecord", flashFanliRecord);
	}

	@Override
	public FlashFanliRecord selectFlashFanliRecordById(long id) {
		return (FlashFanliRecord) this.getSqlMapClientTemplate().queryForObject("selectFlashFanliRecordById", id);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FlashFanliRecord> selectFlashFanliRecordByTradeId(long tradeId) {
		return this.getSqlMapClientTemplate().queryForList("selectFlashFanliRecordByTradeId", tradeId);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FlashFanliRecord> selectFlashFanliRecordByParentTradeId(long parentTradeId) {
		return this.getSqlMapClientTemplate().queryForList("selectFlashFanliRecordByParentTradeId", parentTradeId);
	}

	@Override
	public boolean existsFlashFanliRecordByUserId(long userId) {
		// Any count above 0 gives true. The count is unboxed directly, so a null result throws
		// NullPointerException.
		return (Integer) this.getSqlMapClientTemplate().queryForObject("existsFlashFanliRecordByUserId", userId) > 0;
	}

	@Override
	public boolean existsFlashFanliRecordByCookie(String cookie) {
		return (Integer) this.getSqlMapClientTemplate().queryForObject("existsFlashFanliRecordByCookie", cookie) > 0;
	}

	@Override
	public int getTotalFlashFanliAmountByDay(Date fanliTime, String channelCode) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fanliTime", fanliTime);
		params.put("channelCode", channelCode);
		// A day without records sums to NULL, which counts as 0.
		return super.queryForCount("getTotalFlashFanliAmountByDay", params);
	}

	@Override
	public void updateFlashFanliRecordStatus(long id, int status) {
		// Sets the status of one record by id. The affected row count is dropped.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		params.put("status", status);
		this.getSqlMapClientTemplate().update("updateFlashFanliRecordStatus", params);
	}

	@Override
	public boolean existsFlashFanliRecordByAlipayAccount(String alipayAccount) {
		// Same count-to-boolean rule as the user and cookie checks.
		return (Integer) this.getSqlMapClientTemplate().queryForObject("existsFlashFanliRecordByAlipayAccount",
				alipayAccount) > 0;
	}

	@Override
	public int getFlashFanliAmountByMonth(long userId, Date currentDate, String channelCode) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("currentDate", currentDate);
		params.put("channelCode", channelCode);
		// The statement receives userId, currentDate and channelCode. A NULL sum becomes 0, and
		// sums beyond int range are cut by intValue.
		return super.queryForCount("getFlashFanliAmountByMonth", params);
	}

	@Override
	public int getFlashFanliAmountByUserId(long userId, Date fanliDate, String channelCode) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("fanliDate", fanliDate);
		params.put("channelCode", channelCode);
		// Same null-to-0 rule as the monthly sum, with fanliDate in place of currentDate.
		return super.queryForCount("getFlashFanliAmountByUserId", params);
	}
}
