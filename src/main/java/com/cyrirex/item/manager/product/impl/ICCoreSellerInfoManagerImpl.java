package com.cyrirex.item.manager.product.impl;

import com.cyrirex.item.dao.ICSellerInfoDAO;
import com.cyrirex.item.domain.product.ProductSellerInfo;
import com.cyrirex.item.manager.product.ICCoreSellerInfoManager;

/**
 * Seller details from the spider's seller table; fetch requests go to the spider's queue table,
 * one waiting request per seller.
 */
public class ICCoreSellerInfoManagerImpl implements ICCoreSellerInfoManager {

	private ICSellerInfoDAO iCSellerInfoDAO;

	public void setiCSellerInfoDAO(ICSellerInfoDAO iCSellerInfoDAO) {
		this.iCSellerInfoDAO = iCSellerInfoDAO;
	}

	public ProductSellerInfo getSellerInfoBySellerName(String sellerNick) {
		if (isBlank(sellerNick)) {
			return null;
		}
		// The nick is trimmed before the lookup, so " abc " and "abc" find the same seller; a null
		// or blank nick returns null without touching the DAO.
		return iCSellerInfoDAO.getSellerInfoBySellerNick(sellerNick.trim());
	}

	/**
	 * A seller already waiting in the queue is not queued again.
	 */
	public void sendSpiderRequestToGetSellerInfo(String sellerNick) {
		if (isBlank(sellerNick)) {
			return;
		}
		String nick = sellerNick.trim();
		// The count and the insert use the same trimmed nick, so padded and unpadded forms of one
		// seller count as one waiting request.
		if (iCSellerInfoDAO.countWaitingSpiderRequest(nick) == 0) {
			iCSellerInfoDAO.addSpiderRequest(nick);
		}
	}

	private static boolean isBlank(String value) {
		return value == null || value.trim().length() == 0;
	}
}
