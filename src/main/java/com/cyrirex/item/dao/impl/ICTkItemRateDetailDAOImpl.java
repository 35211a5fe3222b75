/*
 * Reads and writes daily Taoke rate detail rows, which are spread over per-item tables, on the
 * "core" route. Both readers build the same parameter map (item id, table name from
 * TkItemRateDetail.tableName, updatedFrom and updatedBefore) and share the statement
 * getLatestTkItemRateDetailBetween. They differ only in how the time window is derived.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.db.DbRoute;
import com.cyrirex.item.dao.ICTkItemRateDetailDAO;
import com.cyrirex.item.domain.TkItemRateDetail;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * iBatis implementation of ICTkItemRateDetailDAO on the core database. Day and window bounds are
 * computed here and passed as times.
 */
public class ICTkItemRateDetailDAOImpl extends BaseDao implements ICTkItemRateDetailDAO {

	public TkItemRateDetail getTkItemRateDetailByItemIdAndUpdated(long itemId, Date day) {
		// Truncates day to midnight in the default time zone, e.g. 14:30 on any day gives midnight
		// of that day to midnight of the next.
		Calendar start = Calendar.getInstance();
		start.setTime(day);
		start.set(Calendar.HOUR_OF_DAY, 0);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MILLISECOND, 0);
		// Cloning keeps start unchanged while end moves; adding to DAY_OF_MONTH rolls over month
		// ends.
		Calendar end = (Calendar) start.clone();
		end.add(Calendar.DAY_OF_MONTH, 1);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("itemId", Long.valueOf(itemId));
		params.put("tableName", TkItemRateDetail.tableName(Long.valueOf(itemId)));
		params.put("updatedFrom", start.getTime());
		params.put("updatedBefore", end.getTime());
		return (TkItemRateDetail) super.queryForObject("ICTkItemRateDetailDAO.getLatestTkItemRateDetailBetween",
				params, DbRoute.getRoute("core"));
	}

	public TkItemRateDetail getLatestTkItemRateDetailBeforeDateByItemId(Long itemId, Date date, int days) {
		// Returns null for a missing item id or date without querying.
		if (itemId == null || date == null) {
			return null;
		}
		Calendar from = Calendar.getInstance();
		from.setTime(date);
		// Unlike the day lookup, the window keeps the clock time: with days 7 it runs from date
		// minus seven days at the same time up to date.
		from.add(Calendar.DAY_OF_MONTH, -days);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("itemId", itemId);
		params.put("tableName", TkItemRateDetail.tableName(itemId));
		params.put("updatedFrom", from.getTime());
		params.put("updatedBefore", date);
		return (TkItemRateDetail) super.queryForObject("ICTkItemRateDetailDAO.getLatestTkItemRateDetailBetween",
				params, DbRoute.getRoute("core"));
	}

	public void saveTkItemRateDetail(TkItemRateDetail tkItemRateDetail) {
		// The table is not put into a map here; the statement receives the detail itself, whose
		// getTableName gives the table from its item id.
		super.insert("ICTkItemRateDetailDAO.saveTkItemRateDetail", tkItemRateDetail, DbRoute.getRoute("core"));
	}
}
