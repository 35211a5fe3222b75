/*
 * Declares blacklist storage: add, update, and list and count by a string-keyed condition map,
 * plus lookup of blacklisted users by nick.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.baoming.BMBlackUser;

import java.util.List;
import java.util.Map;

public interface BMBlacklistDAO {
	Long addBMBlackUser(Map<String, Object> map);
	void updateBMBlackUser(Map<String, Object> map);
	List<BMBlackUser> getBMBlackUserByCondition(Map<String, Object> map);
	int countBMBlackUserByCondition(Map<String, Object> map);
	List<BMBlackUser> getBNBlackUserByTbNick(String tbNick);
}
