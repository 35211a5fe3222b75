/*
 * Declares item alarms: an insert returning an Integer, a lookup of an item's last alarm on a
 * given day, updates, reply and count marks by id, and paged alarm lists.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.alarm.ItemAlarmInfo;

import java.util.Date;

/** Item alarms. */
public interface ItemAlarmInfoManager {

	Integer addItemAlarmInfo(ItemAlarmInfo info);
	ItemAlarmInfo getSameDayLastAlarmInfo(Long mmsItemId, Date day);
	void updateItemAlarmInfo(ItemAlarmInfo info);
	void setReplyed(long id);
	void increseAlarmCount(long id);
	ItemAlarmInfo getItemAlarmInfoById(long id);
	/**
	 * The three getRTOrderAlarmInfo overloads page the same list without a filter, by approver, or
	 * by item id.
	 */
	PageBean<ItemAlarmInfo> getRTOrderAlarmInfo(int pageNo, int pageSize);
	PageBean<ItemAlarmInfo> getRTOrderAlarmInfo(String approveBy, int pageNo, int pageSize);
	PageBean<ItemAlarmInfo> getRTOrderAlarmInfo(long itemId, int pageNo, int pageSize);

}
