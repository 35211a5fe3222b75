package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.DiscloseDAO;
import com.cyrirex.domain.sale.SaleDiscloseInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * DAO for the items disclosed by users, on the default data source.
 */
public class DiscloseDAOImpl extends BaseDao implements DiscloseDAO {

	/**
	 * The ids of the items disclosed now, in a modifiable set (the manager adds to an empty one).
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Set<Long> getCurrentDiscloseItemIds() {
		// Unchecked; the statement must return Long values.
		List<Long> itemIds = this.getSqlMapClientTemplate().queryForList("getCurrentDiscloseItemIds");
		// Copied into a new set, so duplicate ids collapse, order is lost, and callers can add to
		// the set without touching the query result.
		return new HashSet<Long>(itemIds);
	}

	@Override
	public SaleDiscloseInfo getSaleDiscloseInfoByItemId(long itemId) {
		return (SaleDiscloseInfo) this.getSqlMapClientTemplate().queryForObject("getSaleDiscloseInfoByItemId", itemId);
	}
}
