package com.cyrirex.common;

/**
 * Source a user task belongs to (user_task.source); WWW (0) is the web site.
 */
public enum UserTaskType {
	WWW(0);

	/**
	 * Code stored in user_task.source; persist this rather than ordinal().
	 */
	private final int value;

	private UserTaskType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
