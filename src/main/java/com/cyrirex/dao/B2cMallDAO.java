/*
 * Records user clicks on mall items and reads them back by hash value or by user id.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.mall.UserB2cItem;

import java.util.List;

public interface B2cMallDAO {

	void addUserClickMall(UserB2cItem userB2cItem);

	List<UserB2cItem> getUserClickMall(String hashValue);

	List<UserB2cItem> getUserClickMallListByUserId(long userId);
}
