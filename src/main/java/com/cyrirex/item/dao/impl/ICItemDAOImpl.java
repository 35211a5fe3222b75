package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.item.dao.ICItemDAO;
import com.cyrirex.item.domain.Item;

/**
 * iBatis implementation of ICItemDAO on the default database.
 */
public class ICItemDAOImpl extends BaseDao implements ICItemDAO {

	public Item getItemById(long itemId) {
		// The primitive id is boxed to a Long as the statement parameter.
		return (Item) super.queryForObject("ICItemDAO.getItemById", Long.valueOf(itemId));
	}
}
