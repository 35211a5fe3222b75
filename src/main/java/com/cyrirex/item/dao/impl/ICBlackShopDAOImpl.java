/*
 * Reads every black-listed seller nick through one iBatis statement that takes no parameter; the
 * raw list is returned unchecked as strings.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.item.dao.ICBlackShopDAO;

import java.util.List;

/**
 * iBatis implementation of ICBlackShopDAO on the default database.
 */
public class ICBlackShopDAOImpl extends BaseDao implements ICBlackShopDAO {

	@SuppressWarnings("unchecked")
	public List<String> getAllBlackShopNicks() {
		return super.queryForList("ICBlackShopDAO.getAllBlackShopNicks", null);
	}
}
