package com.cyrirex.fanli.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.db.DbRoute;
import com.cyrirex.fanli.dao.FCUserMallDAO;
import com.cyrirex.fanli.domain.UserMall;

/**
 * iBatis implementation of FCUserMallDAO on the core database, where the clicks are kept.
 */
public class FCUserMallDAOImpl extends BaseDao implements FCUserMallDAO {

	public UserMall getUserMallByOutercode(String outerCode) {
		// The core route is passed explicitly here, while the trade DAOs pass no route and use the
		// default database.
		return (UserMall) super.queryForObject("FCUserMallDAO.getUserMallByOutercode", outerCode,
				DbRoute.getRoute("core"));
	}
}
