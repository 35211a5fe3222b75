/*
 * Declares storage and conditional queries for alarms, the running of SQL text against the main
 * database or a log database, and lookups of alarm groups and of the employees in a named group.
 * Every method declares ManagerException.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.Employee;
import com.cyrirex.domain.alarm.Alarm;
import com.cyrirex.domain.alarm.AlarmGroup;

import java.util.HashMap;
import java.util.List;

/** Database alarms, their SQL checks and alarm groups. */
public interface AlarmManager {

	Long addAlarm(HashMap map) throws ManagerException;
	void updateAlarm(HashMap map) throws ManagerException;
	List<Alarm> getAlarmByCondition(HashMap map) throws ManagerException;
	int countAlarmByCondition(HashMap map) throws ManagerException;
	List<Alarm> getAllAlarms() throws ManagerException;
	/**
	 * Takes SQL text and returns an untyped list rather than a domain type.
	 */
	List getDynamicTable(String sqlScript) throws ManagerException;
	/**
	 * Same as the method above, with dbType choosing which log database is used.
	 */
	List getDynamicTableInLogDb(String sqlScript, String dbType) throws ManagerException;
	List<Employee> getPhoneNumByGroupName(String groupName) throws ManagerException;
	AlarmGroup getAlarmGroupByGroupId(Long groupId) throws ManagerException;

}
