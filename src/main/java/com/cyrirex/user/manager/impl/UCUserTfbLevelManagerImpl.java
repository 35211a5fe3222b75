/*
 * Reads a member's level row through UCUserTfbLevelDAO after rejecting invalid ids.
 */
package com.cyrirex.user.manager.impl;

import com.cyrirex.user.dao.UCUserTfbLevelDAO;
import com.cyrirex.user.domain.UserTfbLevel;
import com.cyrirex.user.manager.UCUserTfbLevelManager;

/**
 * Members' achievement levels, read from the level table.
 */
public class UCUserTfbLevelManagerImpl implements UCUserTfbLevelManager {

	private UCUserTfbLevelDAO uCUserTfbLevelDAO;

	public void setuCUserTfbLevelDAO(UCUserTfbLevelDAO uCUserTfbLevelDAO) {
		this.uCUserTfbLevelDAO = uCUserTfbLevelDAO;
	}

	public UserTfbLevel getUserTfbLevelByUserId(long userId) {
		// Ids of 0 or less return null without a query. UserTfbLevelType.getLevelType maps null to
		// LEVEL_0.
		if (userId <= 0) {
			return null;
		}
		return uCUserTfbLevelDAO.getUserTfbLevelByUserId(userId);
	}
}
