/*
 * Reads the rebate-share configuration rows through the iBatis statement
 * ICTf8RateConfigDAO.getTf8RateConfigs, with no parameter and no route, so BaseDao's default route
 * applies; each row comes back as a column map.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.item.dao.ICTf8RateConfigDAO;

import java.util.List;
import java.util.Map;

/**
 * iBatis implementation of ICTf8RateConfigDAO on the default database.
 */
public class ICTf8RateConfigDAOImpl extends BaseDao implements ICTf8RateConfigDAO {

	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> getTf8RateConfigs() {
		return super.queryForList("ICTf8RateConfigDAO.getTf8RateConfigs", null);
	}
}
