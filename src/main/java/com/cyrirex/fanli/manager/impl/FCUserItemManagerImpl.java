/*
 * Finds a user's latest click on an item in a window of the given hours on each side of a time.
 */
package com.cyrirex.fanli.manager.impl;

import com.cyrirex.fanli.dao.FCUserItemDAO;
import com.cyrirex.fanli.domain.UserItem;
import com.cyrirex.fanli.manager.FCUserItemManager;

import java.util.Date;

/**
 * Users' clicks on items, looked up around a time.
 */
public class FCUserItemManagerImpl implements FCUserItemManager {

	private static final long HOUR_MILLIS = 60L * 60L * 1000L;

	private FCUserItemDAO fCUserItemDAO;

	public void setfCUserItemDAO(FCUserItemDAO fCUserItemDAO) {
		this.fCUserItemDAO = fCUserItemDAO;
	}

	public UserItem getUserItemByUserIdItemIdAndTime(Long userId, Long itemId, Date time, int hours) {
		if (userId == null || userId.longValue() <= 0 || itemId == null || time == null || hours < 0) {
			return null;
		}
		// hours is an int but HOUR_MILLIS is long, so the product is long; e.g. 24 hours spans
		// 86,400,000 ms each way, a 48-hour window.
		long span = hours * HOUR_MILLIS;
		Date start = new Date(time.getTime() - span);
		Date end = new Date(time.getTime() + span);
		return fCUserItemDAO.getLatestUserItemBetween(userId, itemId, start, end);
	}
}
