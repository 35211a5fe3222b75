package com.cyrirex.manager;

/** Whitelist of Haihu users. */
public interface HaihuUserWhiteListManager {

	/**
	 * The user id is primitive, so it cannot be null.
	 */
	boolean existWithUserId(long userId);

}
