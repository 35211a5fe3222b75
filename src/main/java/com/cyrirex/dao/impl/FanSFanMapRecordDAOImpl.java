package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.FanSFanMapRecordDAO;
import com.cyrirex.domain.activity.FanSFanMapRecord;

import java.util.List;

/**
 * DAO for the records linking a user's fan-s-fan activity trade to its paired trade, on the
 * default data source.
 */
public class FanSFanMapRecordDAOImpl extends BaseDao implements FanSFanMapRecordDAO {

	@Override
	public long saveFanSFanMapRecord(FanSFanMapRecord fanSFanMapRecord) {
		// The generated key must be a Long. If the statement returns no key, the result is null.
		return (Long) this.getSqlMapClientTemplate().insert("saveFanSFanMapRecord", fanSFanMapRecord);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FanSFanMapRecord> getFanSFanMapRecordList(long userId) {
		// Returns an empty list when the user has no records.
		return this.getSqlMapClientTemplate().queryForList("getFanSFanMapRecordList", userId);
	}

	@Override
	public int updateFanSFanMapRecord(FanSFanMapRecord fanSFanMapRecord) {
		// Returns the number of rows updated; 0 means none matched.
		return this.getSqlMapClientTemplate().update("updateFanSFanMapRecord", fanSFanMapRecord);
	}
}
