package com.cyrirex.user.manager;

import com.cyrirex.user.domain.User;

/**
 * Site members.
 */
public interface UCUserManager {

	/**
	 * Returns null for an id of zero or below, or for an unknown member.
	 */
	User getUserById(long userId);

	/** The member, cached for a while. */
	User getUserByIdFromCache(long userId);

	/** The member bound to the Taobao nick, or null. */
	User getUserByTbNick(String taobaoNick);
}
