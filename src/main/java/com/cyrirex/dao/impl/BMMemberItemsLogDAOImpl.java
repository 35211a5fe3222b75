/*
 * Saves, updates and fetches member item log entries, passing the entity itself as the statement
 * parameter.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BMMemberItemsLogDAO;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.domain.baoming.BMMemberItemsLog;

public class BMMemberItemsLogDAOImpl extends BaseDao implements BMMemberItemsLogDAO {

	public Long addBMMemberItemsLog(BMMemberItemsLog memberItemsLog) {
		return (Long) super.insert("saveBMMemberItemsLog", memberItemsLog);
	}

	public void updateBMMemberItemsLog(BMMemberItemsLog memberItemsLog) {
		super.update("updateBMMemberItemLogByItem", memberItemsLog);
	}

	/**
	 * Returns null when no row matches the item id; the day restriction lives in the mapped SQL.
	 */
	public BMMemberItemsLog getCurrentDayBMMemberItemsLogByItemId(long itemId) {
		return (BMMemberItemsLog) super.queryForObject("getCurrentDayBMMemberItemLogByItemId", itemId);
	}

}
