/*
 * Fetches spider-gathered item details for a list of item ids, passing the list under the key
 * itemIds to one iBatis statement.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.item.dao.ICProductInfoDAO;
import com.cyrirex.item.domain.product.ProductInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * iBatis implementation of ICProductInfoDAO on the default database.
 */
public class ICProductInfoDAOImpl extends BaseDao implements ICProductInfoDAO {

	@SuppressWarnings("unchecked")
	public List<ProductInfo> getProductInfoByItemIds(List<Long> itemIds) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("itemIds", itemIds);
		return super.queryForList("ICProductInfoDAO.getProductInfoByItemIds", params);
	}
}
