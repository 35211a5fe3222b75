/*
 * Inserts and lists black-fanli-user records through named statements, passing
 * DbRoute.getRoute("core") as the route argument on both calls so they run against the core data
 * source.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.BlackFanliUserDAO;
import com.cyrirex.db.DbRoute;
import com.cyrirex.domain.BlackFanliUser;

import java.util.List;
import java.util.Map;

public class BlackFanliUserDAOImpl extends BaseDao implements BlackFanliUserDAO{

	@Override
	public void addBlackFanliUser(BlackFanliUser blackFanliUser) {
		super.insert("addBlackFanliUser", blackFanliUser, DbRoute
				.getRoute("core"));		
	}

	@Override
	public List<BlackFanliUser> getBlackFanliUserListByCondition(
			Map<String, Object> map) {
		// The condition map's keys have to match the parameter names that the
		// getBlackFanliUserListByCondition statement reads.
		return super.queryForList("getBlackFanliUserListByCondition", map,
				DbRoute.getRoute("core"));

	}

	
}
