package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.NewUserTrackRecordDAO;
import com.cyrirex.domain.NewUserTrackRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * DAO for the records of which items a new user visited and when, on the default data source.
 */
public class NewUserTrackRecordDAOImpl extends BaseDao implements NewUserTrackRecordDAO {

	/**
	 * Returns null when there is no record of this user and item.
	 */
	@Override
	public NewUserTrackRecord getNewUserTrackRecordByUserIdAndItemId(long userId, long itemId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("itemId", itemId);
		return (NewUserTrackRecord) this.getSqlMapClientTemplate().queryForObject(
				"getNewUserTrackRecordByUserIdAndItemId", params);
	}

	/**
	 * Nothing here checks for an earlier record of the same user and item before inserting.
	 */
	@Override
	public void addNewUserTrackRecord(NewUserTrackRecord newUserTrackRecord) {
		this.getSqlMapClientTemplate().insert("addNewUserTrackRecord", newUserTrackRecord);
	}
}
