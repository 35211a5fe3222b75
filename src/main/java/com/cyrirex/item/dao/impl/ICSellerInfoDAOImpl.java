/*
 * Reads spider-gathered seller details and manages the spider's queue, each by seller nick through
 * its own iBatis statement: a single-row read, a count of waiting requests, and an insert of a new
 * request.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.item.dao.ICSellerInfoDAO;
import com.cyrirex.item.domain.product.ProductSellerInfo;

/**
 * iBatis implementation of ICSellerInfoDAO on the default database.
 */
public class ICSellerInfoDAOImpl extends BaseDao implements ICSellerInfoDAO {

	public ProductSellerInfo getSellerInfoBySellerNick(String sellerNick) {
		return (ProductSellerInfo) super.queryForObject("ICSellerInfoDAO.getSellerInfoBySellerNick", sellerNick);
	}

	public int countWaitingSpiderRequest(String sellerNick) {
		return super.queryForCount("ICSellerInfoDAO.countWaitingSpiderRequest", sellerNick);
	}

	public void addSpiderRequest(String sellerNick) {
		super.insert("ICSellerInfoDAO.addSpiderRequest", sellerNick);
	}
}
