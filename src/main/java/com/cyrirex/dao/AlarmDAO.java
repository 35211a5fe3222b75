/*
 * Declares alarm storage: add, update, filtered search with a count, and group and phone lookups,
 * with conditions passed in raw HashMaps.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.Employee;
import com.cyrirex.domain.alarm.Alarm;
import com.cyrirex.domain.alarm.AlarmGroup;

import java.util.HashMap;
import java.util.List;

public interface AlarmDAO {
	
	Long addAlarm(HashMap map);
	void updateAlarm(HashMap map);
	List<Alarm> getAlarmByCondition(HashMap map);
	int countAlarmByCondition(HashMap map);
	List<Alarm> getAllAlarms(); 
	/**
	 * Takes a table name, and the log variant also takes a database.
	 */
	List getDynamicTable(String tableName);
	List getDynamicTableInLogDb(String db, String tableName);
	List<Employee> getPhoneNumByGroupName(String groupName);
	AlarmGroup getAlarmGroupByGroupId(Long groupId);
}
