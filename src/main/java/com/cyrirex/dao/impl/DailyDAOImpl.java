package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.DailyDAO;
import com.cyrirex.domain.DailyUV;

import java.util.HashMap;
import java.util.List;

/**
 * DAO for the daily UV report rows; the callers' parameter maps go to the statements unchanged,
 * on the default data source.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class DailyDAOImpl extends BaseDao implements DailyDAO {

	@Override
	public Long addDailyUV(HashMap mapPara) {
		// The statement's generated key must be a Long. If the statement returns no key, the
		// result is null.
		return (Long) this.getSqlMapClientTemplate().insert("addDailyUV", mapPara);
	}

	@Override
	public void updateDailyUV(HashMap mapPara) {
		this.getSqlMapClientTemplate().update("updateDailyUV", mapPara);
	}

	@Override
	public List<DailyUV> getDailyUVByCondition(HashMap mapParam) {
		return this.getSqlMapClientTemplate().queryForList("getDailyUVByCondition", mapParam);
	}

	@Override
	public int countDailyUVByCondition(HashMap mapParam) {
		// The count statement must yield an Integer row. A null result would throw
		// NullPointerException on unboxing, unlike BaseDao.queryForCount.
		return (Integer) this.getSqlMapClientTemplate().queryForObject("countDailyUVByCondition", mapParam);
	}
}
