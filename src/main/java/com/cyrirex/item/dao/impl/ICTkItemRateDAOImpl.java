/*
 * Reads, updates and inserts an item's latest Taoke rate row through iBatis statements, each sent
 * to the route DbRoute returns for "core".
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.db.DbRoute;
import com.cyrirex.item.dao.ICTkItemRateDAO;
import com.cyrirex.item.domain.TkItemRate;

/**
 * iBatis implementation of ICTkItemRateDAO on the core database, beside the rate rows ItemDAO
 * writes.
 */
public class ICTkItemRateDAOImpl extends BaseDao implements ICTkItemRateDAO {

	public TkItemRate getTkItemRateByItemId(long itemId) {
		// The primitive id is boxed because the statement takes an object parameter.
		return (TkItemRate) super.queryForObject("ICTkItemRateDAO.getTkItemRateByItemId", Long.valueOf(itemId),
				DbRoute.getRoute("core"));
	}

	public int updateTkItemRateByItemId(TkItemRate tkItemRate) {
		return super.update("ICTkItemRateDAO.updateTkItemRateByItemId", tkItemRate, DbRoute.getRoute("core"));
	}

	public void saveTkItemRate(TkItemRate tkItemRate) {
		super.insert("ICTkItemRateDAO.saveTkItemRate", tkItemRate, DbRoute.getRoute("core"));
	}
}
