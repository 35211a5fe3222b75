/*
 * Reads a member's level row with one named SqlMap statement and casts the result to UserTfbLevel.
 */
package com.cyrirex.user.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.user.dao.UCUserTfbLevelDAO;
import com.cyrirex.user.domain.UserTfbLevel;

/**
 * iBatis implementation of UCUserTfbLevelDAO on the default database.
 */
public class UCUserTfbLevelDAOImpl extends BaseDao implements UCUserTfbLevelDAO {

	public UserTfbLevel getUserTfbLevelByUserId(long userId) {
		// The id is boxed for the statement. Ids of 0 or less are filtered earlier by the manager,
		// not here.
		return (UserTfbLevel) super.queryForObject("UCUserTfbLevelDAO.getUserTfbLevelByUserId", Long.valueOf(userId));
	}
}
