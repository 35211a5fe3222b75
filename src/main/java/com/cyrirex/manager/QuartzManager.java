/*
 * Declares scheduling for alarm jobs: adding a job by name and time, from an Alarm, or with full
 * job and trigger names plus SQL script, content, delay and managers; changing a job's time; and
 * removing jobs. Every method declares Exception.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.alarm.Alarm;

/** Quartz jobs of the alarms. */
public interface QuartzManager {

	void addJob(String jobName, Class jobClass, String time) throws Exception;
	void addJob(Alarm alarm, Class jobClass) throws Exception;
	/**
	 * jobClass is a raw Class, and the AlarmManager and SmsManager instances are passed in
	 * directly.
	 */
	void addJob(String jobName, String jobGroupName, String triggerName, String triggerGroupName,
			Class jobClass, String timeExpression, String sqlScript, String content,
			Long delayintervalsecond, AlarmManager alarmManager, SmsManager smsManager) throws Exception;
	void modifyJobTime(String jobName, String time) throws Exception;
	void modifyJobTime(String triggerName, String triggerGroupName, String time) throws Exception;
	void removeJob(String jobName) throws Exception;
	void removeJob(String jobName, String jobGroupName, String triggerName, String triggerGroupName)
			throws Exception;

}
