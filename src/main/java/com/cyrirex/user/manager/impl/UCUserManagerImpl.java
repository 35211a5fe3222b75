/*
 * Reads members through UCUserDAO, guarding ids and nicks before any query. The cached variant
 * delegates to the uncached one, so both share the same guards.
 */
package com.cyrirex.user.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.user.dao.UCUserDAO;
import com.cyrirex.user.domain.User;
import com.cyrirex.user.manager.UCUserManager;

/**
 * Site members, read from the member table.
 */
public class UCUserManagerImpl implements UCUserManager {

	private UCUserDAO uCUserDAO;

	public void setuCUserDAO(UCUserDAO uCUserDAO) {
		this.uCUserDAO = uCUserDAO;
	}

	public User getUserById(long userId) {
		// Ids of 0 or less return null without reaching the DAO.
		if (userId <= 0) {
			return null;
		}
		return uCUserDAO.getUserById(Long.valueOf(userId));
	}

	/**
	 * The body only delegates. Any caching comes from whatever handles CacheData.
	 */
	@CacheData(interval = 300)
	public User getUserByIdFromCache(long userId) {
		return getUserById(userId);
	}

	public User getUserByTbNick(String taobaoNick) {
		// Null or blank nicks return null. Others are trimmed first, so " abc " looks up "abc".
		if (taobaoNick == null || taobaoNick.trim().length() == 0) {
			return null;
		}
		return uCUserDAO.getUserByTaobaoNick(taobaoNick.trim());
	}
}
