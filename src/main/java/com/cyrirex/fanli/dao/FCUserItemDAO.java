package com.cyrirex.fanli.dao;

import com.cyrirex.fanli.domain.UserItem;

import java.util.Date;

/**
 * Users' clicks on items (user_items).
 */
public interface FCUserItemDAO {

	/** The user's latest click on the item between the two times (inclusive), or null. */
	UserItem getLatestUserItemBetween(Long userId, Long itemId, Date startTime, Date endTime);
}
