/*
 * Declares storage for item alarm records: insert, update, lookup by id or by item and record
 * date, and paged selects with counts by alarm type.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.alarm.ItemAlarmInfo;

import java.util.Date;
import java.util.List;

public interface ItemAlarmInfoDAO {

	public Integer insertItemAlarmInfo(ItemAlarmInfo itemAlarmInfo);

	public ItemAlarmInfo selectSameDayAlarmInfo(Long itemId, Date recordDate);

	public ItemAlarmInfo selectAlarmInfoById(long id);
	
	public void updateItemAlarmInfo(ItemAlarmInfo itemAlarmInfo);

	/**
	 * The select is overloaded by item id: none, a String or a long, each with start and size for
	 * paging. Each count overload matches one select's filter.
	 */
	public List<ItemAlarmInfo> selectItemAlarmInfoByType(int alarmType, int start, int size);

	public List<ItemAlarmInfo> selectItemAlarmInfoByType(int alarmType, String itemId, int start, int size);
	
	public List<ItemAlarmInfo> selectItemAlarmInfoByType(int alarmType, long itemId, int start, int size);

	public int countItemAlarmInfoByType(int alarmType, long itemId);

	public int countItemAlarmInfoByType(int alarmType);

	public int countItemAlarmInfoByType(int alarmType, String itemId);

}
