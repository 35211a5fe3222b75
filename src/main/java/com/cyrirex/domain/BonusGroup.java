package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A member row of a bonus group, looked up by group id.
 */
public class BonusGroup implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primitive fields read 0 when unset, so an unset group id cannot be told apart from group 0.
	 */
	private long id;
	private int groupId;
	private String name;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
