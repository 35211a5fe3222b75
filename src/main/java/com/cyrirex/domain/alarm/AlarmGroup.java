package com.cyrirex.domain.alarm;

import java.io.Serializable;

/**
 * A group of staff who receive the SMS of the alarms in it.
 */
public class AlarmGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * The name takes no part in Alarm equality, which uses only the group id.
	 */
	private String groupName;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
