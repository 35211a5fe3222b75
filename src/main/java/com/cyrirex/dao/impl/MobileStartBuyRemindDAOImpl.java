/*
 * Persists and reads start-of-sale reminder rows keyed by mobile number, activity type, activity
 * id and remind time. Every statement here is passed the route DbRoute returns for "mobile", so
 * all reads and writes go to the same data source. findMobileStartBuyRemindForDone loads a batch
 * of rows for processing, and updateMobileStartBuyRemindToDone marks a single row by id. Both go
 * through BaseDao's routed insert, update and query helpers.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.MobileStartBuyRemindDAO;
import com.cyrirex.db.DbRoute;
import com.cyrirex.domain.MobileStartBuyRemind;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobileStartBuyRemindDAOImpl extends BaseDao implements MobileStartBuyRemindDAO {

	@Override
	public void saveMobileStartBuyRemind(MobileStartBuyRemind mobileStartBuyRemind) {
		insert("saveMobileStartBuyRemind", mobileStartBuyRemind, DbRoute.getRoute("mobile"));
	}

	@Override
	public MobileStartBuyRemind getMobileStartBuyRemindWithActivityAndMobileAndTime(String mobile, String activityType, Long activityId,
			Date remindTime) {
		// An initial capacity of 4 with load factor 1.0 gives a resize threshold of 4, so the four
		// entries below fit without the map growing.
		Map<String,Object> params= new HashMap<String,Object>(4, 1.0F);
		params.put("mobile", mobile);
		params.put("activityType", activityType);
		params.put("activityId", activityId);
		params.put("remindTime", remindTime);	
		return (MobileStartBuyRemind) queryForObject("getMobileStartBuyRemindWithActivityAndMobileAndTime", params, DbRoute.getRoute("mobile"));
	}

	@Override
	public void updateMobileStartBuyRemind(MobileStartBuyRemind mobileStartBuyRemind) {
		update("updateMobileStartBuyRemind", mobileStartBuyRemind, DbRoute.getRoute("mobile"));
	}

	@Override
	public List<MobileStartBuyRemind> findMobileStartBuyRemindForDone(int size) {
		// The batch size is boxed to an Integer because it is the statement's whole parameter
		// object.
		return (List<MobileStartBuyRemind>) queryForList("findMobileStartBuyRemindForDone", Integer.valueOf(size), DbRoute.getRoute("mobile"));
	}

	@Override
	public void updateMobileStartBuyRemindToDone(long id) {
		// Only the id is passed, so the statement alone decides which columns change when a row is
		// marked done.
		update("updateMobileStartBuyRemindToDone", id, DbRoute.getRoute("mobile"));		
	}

	/**
	 * This overload drops remindTime and calls a different statement,
	 * getMobileStartBuyRemindWithActivityAndMobile. It returns every matching row as a list
	 * instead of a single object.
	 */
	@Override
	public List<MobileStartBuyRemind> getMobileStartBuyRemindWithActivityAndMobileAndTime(String mobile, String activityType, Long activityId) {
			Map<String,Object> params= new HashMap<String,Object>(8);
			params.put("mobile", mobile);
			params.put("activityType", activityType);
			params.put("activityId", activityId);
			return (List<MobileStartBuyRemind>) queryForList("getMobileStartBuyRemindWithActivityAndMobile", params, DbRoute.getRoute("mobile"));
	}

}
