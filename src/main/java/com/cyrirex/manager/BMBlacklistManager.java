/*
 * Declares add, update, conditional query and count for sign-up blacklist entries, plus a direct
 * lookup by tbNick.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.baoming.BMBlackUser;

import java.util.List;
import java.util.Map;

/** Member blacklist of the seller item sign-up. */
public interface BMBlacklistManager {

	Long addBMBlackUser(Map<String, Object> map) throws ManagerException;
	void updateBMBlackUser(Map<String, Object> map) throws ManagerException;
	List<BMBlackUser> getBMBlackUserByCondition(Map<String, Object> map) throws ManagerException;
	int countBMBlackUserByCondition(Map<String, Object> map) throws ManagerException;
	/**
	 * Unlike the map-based methods, this lookup declares no ManagerException and returns a list,
	 * so one nick can match several entries.
	 */
	List<BMBlackUser> getBMBlackUserByTbNick(String tbNick);

}
