/*
 * Declares add, update and lookup of JDFanliBlackUser, the lookup keyed by a primitive long user
 * id.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.mall.jd.JDFanliBlackUser;

public interface JDFanliBlackUserDAO {
	public void addJDFanliBlackUser(JDFanliBlackUser blackUser);

	public void updateJDFanliBlackUser(JDFanliBlackUser blackUser);

	public JDFanliBlackUser getJDFanliBlackUserByUserId(long userId);
	
	
}
