/*
 * Declares a PageBean of a user's visited items by page number and size, and a count for one item
 * and day.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.UserItem;
import com.cyrirex.item.manager.ICItemManager;

import java.util.Date;

/** Items visited by users. */
public interface UserItemManager {

	void setiCItemManager(ICItemManager iCItemManager);
	PageBean<UserItem> findUserItemByUserIdAndSetItem(long userId, int pageNo, int pageSize);
	int countRecentDayUserItem(long itemId, Date day);

}
