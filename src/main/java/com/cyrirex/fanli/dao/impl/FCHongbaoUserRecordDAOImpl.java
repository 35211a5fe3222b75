/*
 * Reads and changes the red packets given to users, building a named-parameter map for each
 * statement of the FCHongbaoUserRecordDAO namespace. The two trade updates carry source statuses:
 * updateHongbaoRecordTrade moves a record from any of several statuses, clearHongbaoRecordTrade
 * from a single one, so together they bind a packet to a trade and free it again without rewriting
 * a record that has moved on. updateHongbaoRecordStatus passes no source status.
 */
package com.cyrirex.fanli.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.fanli.dao.FCHongbaoUserRecordDAO;
import com.cyrirex.fanli.domain.hb.HongbaoUserRecord;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * iBatis implementation of FCHongbaoUserRecordDAO on the default database.
 */
public class FCHongbaoUserRecordDAOImpl extends BaseDao implements FCHongbaoUserRecordDAO {

	@SuppressWarnings("unchecked")
	public List<HongbaoUserRecord> getHongbaoRecordsByUserIdStatusTime(long userId, Date time,
			List<Integer> statusList) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Long.valueOf(userId));
		params.put("time", time);
		// The key is added only for a non-empty list, so null and empty both leave statusList
		// absent, which the interface documents as matching any status.
		if (statusList != null && !statusList.isEmpty()) {
			params.put("statusList", statusList);
		}
		return super.queryForList("FCHongbaoUserRecordDAO.getHongbaoRecordsByUserIdStatusTime", params);
	}

	/**
	 * userId and tradeId together pick one record, and the single row is cast without a check.
	 */
	public HongbaoUserRecord getHongbaoRecordByUserIdTradeId(long userId, Long tradeId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", Long.valueOf(userId));
		params.put("tradeId", tradeId);
		return (HongbaoUserRecord) super.queryForObject("FCHongbaoUserRecordDAO.getHongbaoRecordByUserIdTradeId", params);
	}

	public int updateHongbaoRecordTrade(Long recordId, Long tradeId, Long itemId, int status,
			List<Integer> fromStatusList) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", recordId);
		params.put("tradeId", tradeId);
		params.put("itemId", itemId);
		params.put("status", Integer.valueOf(status));
		params.put("fromStatusList", fromStatusList);
		return super.update("FCHongbaoUserRecordDAO.updateHongbaoRecordTrade", params);
	}

	public int clearHongbaoRecordTrade(Long recordId, int status, int fromStatus) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", recordId);
		params.put("status", Integer.valueOf(status));
		params.put("fromStatus", Integer.valueOf(fromStatus));
		return super.update("FCHongbaoUserRecordDAO.clearHongbaoRecordTrade", params);
	}

	public int updateHongbaoRecordStatus(Long recordId, int status) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", recordId);
		params.put("status", Integer.valueOf(status));
		return super.update("FCHongbaoUserRecordDAO.updateHongbaoRecordStatus", params);
	}
}
