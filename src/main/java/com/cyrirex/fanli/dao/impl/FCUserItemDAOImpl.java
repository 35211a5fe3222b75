package com.cyrirex.fanli.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.db.DbRoute;
import com.cyrirex.fanli.dao.FCUserItemDAO;
import com.cyrirex.fanli.domain.UserItem;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * iBatis implementation of FCUserItemDAO on the core database, where the clicks are kept in
 * user_item_NN by the last two digits of the user id.
 */
public class FCUserItemDAOImpl extends BaseDao implements FCUserItemDAO {

	public UserItem getLatestUserItemBetween(Long userId, Long itemId, Date startTime, Date endTime) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("itemId", itemId);
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		String userIdStr = String.valueOf(userId);
		// User id 12345 reads core.user_item_45; a one-digit id makes substring throw, so user ids
		// must have at least two digits.
		params.put("tableName", "core.user_item_" + userIdStr.substring(userIdStr.length() - 2));
		// The route must be core, matching the schema prefix in the table name.
		return (UserItem) super.queryForObject("FCUserItemDAO.getLatestUserItemBetween", params,
				DbRoute.getRoute("core"));
	}
}
