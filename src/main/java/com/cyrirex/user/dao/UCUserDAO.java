/*
 * Looks up one member, either by numeric id or by bound Taobao nick.
 */
package com.cyrirex.user.dao;

import com.cyrirex.user.domain.User;

/**
 * Site members.
 */
public interface UCUserDAO {

	User getUserById(Long userId);

	User getUserByTaobaoNick(String taobaoNick);
}
