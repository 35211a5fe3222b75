/*
 * Inserts one message row through BaseDao.insert using a named statement. It validates nothing, so
 * the manager's checks must come first.
 */
package com.cyrirex.user.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.user.dao.UCUserMessageInfoDAO;
import com.cyrirex.user.domain.message.UserMessageInfo;

/**
 * iBatis implementation of UCUserMessageInfoDAO on the default database.
 */
public class UCUserMessageInfoDAOImpl extends BaseDao implements UCUserMessageInfoDAO {

	public void addUserMessageInfo(UserMessageInfo userMessageInfo) {
		super.insert("UCUserMessageInfoDAO.addUserMessageInfo", userMessageInfo);
	}
}
