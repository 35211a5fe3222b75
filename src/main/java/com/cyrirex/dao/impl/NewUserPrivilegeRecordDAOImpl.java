package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.NewUserPrivilegeRecordDAO;
import com.cyrirex.domain.NewUserPrivilegeRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * DAO for the new-user privilege record of each user (the items it covers, its end time and the
 * trade that used it), on the default data source.
 */
public class NewUserPrivilegeRecordDAOImpl extends BaseDao implements NewUserPrivilegeRecordDAO {

	/**
	 * Returns null when the user has no privilege record.
	 */
	@Override
	public NewUserPrivilegeRecord getNewUserPrivilegeByUserId(long userId) {
		return (NewUserPrivilegeRecord) this.getSqlMapClientTemplate().queryForObject("getNewUserPrivilegeByUserId",
				userId);
	}

	@Override
	public void addNewUserPrivilegeRecord(NewUserPrivilegeRecord newUserPrivilegeRecord) {
		// Nothing here checks for an existing record of the same user before inserting.
		this.getSqlMapClientTemplate().insert("addNewUserPrivilegeRecord", newUserPrivilegeRecord);
	}

	/**
	 * Marks the user's privilege as used by the given trade of the given item.
	 */
	@Override
	public void updateNewUserPrivilegeByUserId(long userId, long itemId, long tradeId) {
		// The item and the trade are written together in one update keyed by user id.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("itemId", itemId);
		params.put("tradeId", tradeId);
		this.getSqlMapClientTemplate().update("updateNewUserPrivilegeByUserId", params);
	}

	/**
	 * Marks the user's privilege as used by a red packet.
	 */
	@Override
	public void updateNewUserPrivilegeByUserIdWithHongBao(long userId) {
		// The user id is passed alone, not in a map, so the statement takes it as its only
		// parameter.
		this.getSqlMapClientTemplate().update("updateNewUserPrivilegeByUserIdWithHongBao", userId);
	}

	/**
	 * Returns null when no record matches both the user and the trade.
	 */
	@Override
	public NewUserPrivilegeRecord getNewUserPrivilegeByUserIdAndTradeId(long userId, long tradeId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("tradeId", tradeId);
		return (NewUserPrivilegeRecord) this.getSqlMapClientTemplate().queryForObject(
				"getNewUserPrivilegeByUserIdAndTradeId", params);
	}

	/**
	 * Writes the item list and its source together in one update keyed by user id.
	 */
	@Override
	public void updateNewUserPrivilegeItemIdListByUserId(long userId, String itemIdList, int itemSource) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		// Comma-separated item ids, e.g. "123,456".
		params.put("itemIdList", itemIdList);
		params.put("itemSource", itemSource);
		this.getSqlMapClientTemplate().update("updateNewUserPrivilegeItemIdListByUserId", params);
	}
}
