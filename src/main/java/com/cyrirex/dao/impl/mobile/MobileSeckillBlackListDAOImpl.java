/*
 * Reports whether checkMobileSeckillBlackList finds anything for a user id on the mobile route.
 * Ids of 0 or below return false without querying, and any non-null result returns true.
 */
package com.cyrirex.dao.impl.mobile;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.mobile.MobileSeckillBlackListDAO;
import com.cyrirex.db.DbRoute;

public class MobileSeckillBlackListDAOImpl extends BaseDao implements
		MobileSeckillBlackListDAO {

	@Override
	public boolean checkMobileSeckillBlackList(long userId) {
		Object object = null;
		if (userId > 0) {
			object = super.queryForObject("checkMobileSeckillBlackList", userId, DbRoute.getRoute("mobile"));
		}
		if (object != null) {
			return true;
		}
		return false;
	}

}
