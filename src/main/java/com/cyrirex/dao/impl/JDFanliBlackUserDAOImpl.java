/*
 * Persists and looks up JDFanliBlackUser records by handing each call to a named mapped statement
 * through the inherited GenericDAO insert, update and selectOne helpers, with no logic of its own.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.dao.JDFanliBlackUserDAO;
import com.cyrirex.domain.mall.jd.JDFanliBlackUser;

public class JDFanliBlackUserDAOImpl extends GenericDAO<JDFanliBlackUser>
		implements
			JDFanliBlackUserDAO {


	@Override
	public void addJDFanliBlackUser(JDFanliBlackUser jdFanliBlackUser) {
		this.insert("addJDFanliBlackUser", jdFanliBlackUser);
	}

	@Override
	public void updateJDFanliBlackUser(JDFanliBlackUser jdFanliBlackUser) {
		// The update goes to the mapped statement named updateJDFanliBlackUserStatus, so only the
		// columns that statement sets are written.
		this.update("updateJDFanliBlackUserStatus", jdFanliBlackUser);
	}

	@Override
	public JDFanliBlackUser getJDFanliBlackUserByUserId(long userId) {
		return (JDFanliBlackUser) this.selectOne("getJDFanliBlackUserByUserId", userId);
	}

}
