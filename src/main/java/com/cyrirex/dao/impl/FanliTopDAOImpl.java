package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.FanliTopDAO;
import com.cyrirex.domain.activity.FanliTop;

import java.util.List;

/**
 * DAO for the top-fanli activity rows of a user (one per type), on the default data source.
 */
public class FanliTopDAOImpl extends BaseDao implements FanliTopDAO {

	@SuppressWarnings("unchecked")
	@Override
	public List<FanliTop> getUserFanliTopByUserId(long userId) {
		// Returns one row per type, or an empty list when the user has none.
		return this.getSqlMapClientTemplate().queryForList("getUserFanliTopByUserId", userId);
	}
}
