/*
 * Reads and updates the orders app users asked to track, keyed by parent trade id. Both calls pass
 * DbRoute.getRoute("mobile") as an extra argument, so they use that named route instead of the
 * two-argument calls the other DAOs here make.
 */
package com.cyrirex.fanli.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.db.DbRoute;
import com.cyrirex.fanli.dao.FCMobileUserOrderDAO;
import com.cyrirex.fanli.domain.MobileUserOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * iBatis implementation of FCMobileUserOrderDAO on the mobile database.
 */
public class FCMobileUserOrderDAOImpl extends BaseDao implements FCMobileUserOrderDAO {

	public MobileUserOrder getMobileUserOrderByParentTradeId(long parentTradeId) {
		return (MobileUserOrder) super.queryForObject("FCMobileUserOrderDAO.getMobileUserOrderByParentTradeId",
				Long.valueOf(parentTradeId), DbRoute.getRoute("mobile"));
	}

	public int updateStatusByParentTradeId(long parentTradeId, String status) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("parentTradeId", Long.valueOf(parentTradeId));
		// The status string goes in as given, null included.
		params.put("status", status);
		return super.update("FCMobileUserOrderDAO.updateStatusByParentTradeId", params, DbRoute.getRoute("mobile"));
	}
}
