/*
 * Reads and writes seckill qualification records through BaseDao's routed query, insert and update
 * helpers, passing DbRoute.getRoute("mobile") on every call. Some lookups set a filter only when
 * the argument is present or positive. Single-record lookups run a list query and return its first
 * element, or null when nothing comes back. The boolean check skips the database for non-positive
 * user ids.
 */
package com.cyrirex.dao.impl.mobile;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.mobile.MobileSecKillQualificationsDAO;
import com.cyrirex.db.DbRoute;
import com.cyrirex.domain.MobileSecKillQualifications;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @see com.cyrirex.dao.mobile.MobileSecKillQualificationsDAO
 */
public class MobileSecKillQualificationsDAOImpl extends BaseDao implements MobileSecKillQualificationsDAO {

	@Override
	public List<MobileSecKillQualifications> getMobileSecKillQualifications(
			Date killTime, long itemId) {
		MobileSecKillQualifications qualifications = new MobileSecKillQualifications();
		// killTime is copied only when it is non-null. Otherwise the probe keeps whatever value a
		// new MobileSecKillQualifications holds.
		if (killTime != null) {
			qualifications.setKillTime(killTime);
		}
		qualifications.setItemId(itemId);
		return super.queryForList("getSecKillQualifications", qualifications, DbRoute.getRoute("mobile"));
	}

	@Override
	public MobileSecKillQualifications getOneSecKillQualification(
			Date killTime, long itemId, long userId) {
		MobileSecKillQualifications qualifications = new MobileSecKillQualifications();
		if (killTime != null) {
			qualifications.setKillTime(killTime);
		}
		qualifications.setItemId(itemId);
		qualifications.setUserId(userId);
		// A list query is used rather than queryForObject, so several matching rows do not raise
		// an error, and only the first row is returned.
		List<MobileSecKillQualifications> list = super.queryForList("getOneSecKillQualification", 
				qualifications, DbRoute.getRoute("mobile"));
		if (list != null && !list.isEmpty()) {
			return list.get(0);
		}
		return null;
	}

	@Override
	public void addSecKillQualifications(
			MobileSecKillQualifications qualifications) {
		super.insert("addSecKillQualifications", qualifications, DbRoute.getRoute("mobile"));
		
	}

	@Override
	public void updateSecKillQualificationsTradeId(long id, long tradeId) {
		Map<String,Object> parameters = new HashMap<String,Object>(2, 1.0f);
		parameters.put("id", id);
		parameters.put("tradeId", tradeId);
		super.update("updateSecKillQualificationsTradeId", parameters, DbRoute.getRoute("mobile"));
	}

	@Override
	public List<MobileSecKillQualifications> getQualificationsByUserIdAndItemId(
			long userId, long itemId) {
		MobileSecKillQualifications qualifications = new MobileSecKillQualifications();
		qualifications.setItemId(itemId);
		qualifications.setUserId(userId);
		return super.queryForList("getQualificationsByUserIdAndItemId", qualifications, DbRoute.getRoute("mobile"));
	}
	
	@Override
	public MobileSecKillQualifications getLastQualificationsByKillTimeAndItemId(
			Date date, long itemId) {
		// With a null date, or an itemId of 0 or below (for example -1), the method returns null
		// without querying.
		if (date == null || itemId <= 0) {
			return null;
		}
		MobileSecKillQualifications qualifications = new MobileSecKillQualifications();
		qualifications.setItemId(itemId);
		qualifications.setKillTime(date);
		// Which row counts as last depends on the ordering in
		// getLastQualificationsByKillTimeAndItemId; this method just takes element 0.
		List<MobileSecKillQualifications> list = super.queryForList("getLastQualificationsByKillTimeAndItemId",
				qualifications, DbRoute.getRoute("mobile"));
		if (list != null &&!list.isEmpty()) {
			return list.get(0);
		}
		return null;
	}

	@Override
	public List<MobileSecKillQualifications> getQualificationsByUserIdAndItemIdForAdmin(
			long userId, long itemId) {
		Map<String,Object> parameters = new HashMap<String,Object>();
		parameters.put("userId", userId);
		// An itemId of 0 or below leaves the key out, so the admin query receives only userId. An
		// itemId of 42 adds itemId as a second key.
		if (itemId > 0) {
			parameters.put("itemId", itemId);
		}
		return super.queryForList("getQualificationsByUserIdAndItemIdForAdmin", parameters, DbRoute.getRoute("mobile"));
	}
	
	@Override
	public boolean checkQualificationsByUserId(long userId) {
		Object object = null;
		// A non-positive user id skips the query and leaves object null, so userId 0 yields false.
		// Otherwise any non-null result, whatever its value, yields true.
		if (userId > 0) {
			object = super.queryForObject("checkQualificationsByUserId", userId, DbRoute.getRoute("mobile"));
		}
		if (object != null) {
			return true;
		}
		return false;
	}
}
