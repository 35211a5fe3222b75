package com.cyrirex.user.manager;

import com.cyrirex.user.domain.UserTfbLevel;

/**
 * Members' achievement levels.
 */
public interface UCUserTfbLevelManager {

	/** The member's level row, or null when the member has none. */
	UserTfbLevel getUserTfbLevelByUserId(long userId);
}
