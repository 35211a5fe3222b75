/*
 * Reads and updates tracked app orders by parent trade id through the DAO, skipping the DAO for
 * ids of zero or less.
 */
package com.cyrirex.fanli.manager.impl;

import com.cyrirex.fanli.dao.FCMobileUserOrderDAO;
import com.cyrirex.fanli.domain.MobileUserOrder;
import com.cyrirex.fanli.manager.FCMobileTradeManager;

/**
 * Orders app users asked to track, read and updated by parent trade id.
 */
public class FCMobileTradeManagerImpl implements FCMobileTradeManager {

	private FCMobileUserOrderDAO fCMobileUserOrderDAO;

	public void setfCMobileUserOrderDAO(FCMobileUserOrderDAO fCMobileUserOrderDAO) {
		this.fCMobileUserOrderDAO = fCMobileUserOrderDAO;
	}

	public MobileUserOrder getMobileUserOrderbyParentId(long parentTradeId) {
		if (parentTradeId <= 0) {
			return null;
		}
		return fCMobileUserOrderDAO.getMobileUserOrderByParentTradeId(parentTradeId);
	}

	public int updateStatusByParentTradeId(long parentTradeId, String status) {
		// Returns 0 without an update when the id is not positive or no status is given.
		if (parentTradeId <= 0 || status == null) {
			return 0;
		}
		return fCMobileUserOrderDAO.updateStatusByParentTradeId(parentTradeId, status);
	}
}
