/*
 * Pages through seller rows with GenericDAO's selectList, passing a starting id and a page size to
 * the queryTopSellerWithPage statement.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.dao.TopSellerDAO;
import com.cyrirex.domain.TopSeller;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopSellerDAOImpl extends GenericDAO<TopSeller> implements
		TopSellerDAO {

	@Override
	public List<TopSeller> queryTopSellerWithPage(long startId, int pageSize) {
		// The keys startId and pageSize must match the statement's parameter names.
		Map<String, Object> map = new HashMap<String, Object>(4);
		map.put("startId", startId);
		map.put("pageSize", pageSize);
		return this.selectList("queryTopSellerWithPage", map);
	}

}
