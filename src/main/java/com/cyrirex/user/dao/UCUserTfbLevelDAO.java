/*
 * Reads one member's level row by a primitive member id.
 */
package com.cyrirex.user.dao;

import com.cyrirex.user.domain.UserTfbLevel;

/**
 * Members' achievement levels.
 */
public interface UCUserTfbLevelDAO {

	UserTfbLevel getUserTfbLevelByUserId(long userId);
}
