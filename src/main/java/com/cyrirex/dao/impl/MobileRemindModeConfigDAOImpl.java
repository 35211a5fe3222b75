/*
 * Fetches the reminder-mode configuration for one activity. The activity type and id go into a
 * parameter map, and the query runs against the route DbRoute returns for the key "mobile".
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.MobileRemindModeConfigDAO;
import com.cyrirex.db.DbRoute;
import com.cyrirex.domain.MobileRemindModeConfig;

import java.util.HashMap;
import java.util.Map;

public class MobileRemindModeConfigDAOImpl extends BaseDao implements
		MobileRemindModeConfigDAO {

	@Override
	public MobileRemindModeConfig getMobileRemindModeConfigByActivity(String activityType, Long activityId) {
		Map<String,Object> params = new HashMap<String,Object>(4);
		params.put("activityType", activityType);
		params.put("activityId", activityId);
		// BaseDao's queryForObject is given the route explicitly here, unlike DAOs that call
		// getSqlMapClientTemplate() directly.
		MobileRemindModeConfig config = (MobileRemindModeConfig)queryForObject("getMobileRemindModeConfigByActivity", params, DbRoute.getRoute("mobile"));
		return config;
	}

}
