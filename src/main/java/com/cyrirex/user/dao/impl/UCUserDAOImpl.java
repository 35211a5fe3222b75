/*
 * Runs each lookup as a named SqlMap statement through BaseDao.queryForObject and casts the single
 * row to User.
 */
package com.cyrirex.user.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.user.dao.UCUserDAO;
import com.cyrirex.user.domain.User;

/**
 * iBatis implementation of UCUserDAO on the default database.
 */
public class UCUserDAOImpl extends BaseDao implements UCUserDAO {

	public User getUserById(Long userId) {
		// A null id returns null without querying. The nick lookup has no such guard.
		if (userId == null) {
			return null;
		}
		return (User) super.queryForObject("UCUserDAO.getUserById", userId);
	}

	public User getUserByTaobaoNick(String taobaoNick) {
		return (User) super.queryForObject("UCUserDAO.getUserByTaobaoNick", taobaoNick);
	}
}
