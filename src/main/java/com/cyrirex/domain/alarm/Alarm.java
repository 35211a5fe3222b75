/*
 * Holds the settings of one alarm with an accessor for each. Equality and hash code read only the
 * alarm name and the group id, so two alarms that agree on those two count as one in hash sets and
 * maps, whatever their script, schedule or content. Both methods handle null fields through the
 * same null-safe comparison.
 */
package com.cyrirex.domain.alarm;

import java.io.Serializable;
import java.util.Date;

/**
 * A database alarm: an SQL check run on a cron schedule whose hits are sent by SMS to its group.
 */
public class Alarm implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String alarm_name;
	private Long group_id;
	private AlarmGroup alarmGroup;
	private String script;
	private String content;
	private Long delayintervalsecond;
	private Date appoint_time;
	private String dbType;
	private String time_cronexpression;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAlarm_name() {
		return alarm_name;
	}

	public void setAlarm_name(String alarm_name) {
		this.alarm_name = alarm_name;
	}

	public Long getGroup_id() {
		return group_id;
	}

	/**
	 * group_id and alarmGroup are set separately and neither setter updates the other; equality
	 * reads only group_id, never the loaded group.
	 */
	public void setGroup_id(Long group_id) {
		this.group_id = group_id;
	}

	public AlarmGroup getAlarmGroup() {
		return alarmGroup;
	}

	public void setAlarmGroup(AlarmGroup alarmGroup) {
		this.alarmGroup = alarmGroup;
	}

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getDelayintervalsecond() {
		return delayintervalsecond;
	}

	public void setDelayintervalsecond(Long delayintervalsecond) {
		this.delayintervalsecond = delayintervalsecond;
	}

	public Date getAppoint_time() {
		return appoint_time;
	}

	public void setAppoint_time(Date appoint_time) {
		this.appoint_time = appoint_time;
	}

	public String getDbType() {
		return dbType;
	}

	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	public String getTime_cronexpression() {
		return time_cronexpression;
	}

	public void setTime_cronexpression(String time_cronexpression) {
		this.time_cronexpression = time_cronexpression;
	}

	/**
	 * Two alarms are the same job when they share name and group, the keys the scheduler uses.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// instanceof also rejects null, so equals(null) is false; an instance of a subclass can
		// still equal an Alarm.
		if (!(obj instanceof Alarm)) {
			return false;
		}
		Alarm other = (Alarm) obj;
		// Null-safe on both fields, so two alarms that both have a null name and the same group id
		// are equal.
		return same(alarm_name, other.alarm_name) && same(group_id, other.group_id);
	}

	@Override
	public int hashCode() {
		// Uses the same two fields that equals compares, so equal alarms share a hash; a null
		// field adds 0. Example: with name and group id both null the result is 31 * (31 * 17 + 0)
		// + 0 = 16337.
		int result = 17;
		result = 31 * result + (alarm_name == null ? 0 : alarm_name.hashCode());
		result = 31 * result + (group_id == null ? 0 : group_id.hashCode());
		return result;
	}

	/**
	 * Two nulls count as the same, and null against a value does not.
	 */
	private static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
