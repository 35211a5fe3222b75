/*
 * Adds BlackFanliUser records and lists them by a string-keyed condition map.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.BlackFanliUser;

import java.util.List;
import java.util.Map;

public interface BlackFanliUserDAO {
	void addBlackFanliUser(BlackFanliUser blackFanliUser);
	List<BlackFanliUser> getBlackFanliUserListByCondition(Map<String, Object> map);

}
