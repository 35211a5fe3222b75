package com.cyrirex.fanli.manager;

import com.cyrirex.fanli.domain.UserItem;

import java.util.Date;

/**
 * Users' clicks on items.
 */
public interface FCUserItemManager {

	/**
	 * The user's latest click on the item within the given number of hours before or after the
	 * time, or null.
	 */
	UserItem getUserItemByUserIdItemIdAndTime(Long userId, Long itemId, Date time, int hours);
}
