/*
 * Passes member item log records straight to BMMemberItemsLogDAO: insert returning the DAO's id,
 * update, and lookup of the current day's log for an item id.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.BMMemberItemsLogDAO;
import com.cyrirex.domain.baoming.BMMemberItemsLog;
import com.cyrirex.manager.BMMemberItemsLogManager;

public class BMMemberItemsLogManagerImpl implements BMMemberItemsLogManager {

	public void setbMMemberItemsLogDAO(
			BMMemberItemsLogDAO bMMemberItemsLogDAO) {
		this.bMMemberItemsLogDAO = bMMemberItemsLogDAO;
	}

	/**
	 * Public, and also assigned by setbMMemberItemsLogDAO; each method calls it with no null
	 * check.
	 */
	public BMMemberItemsLogDAO bMMemberItemsLogDAO;
	
	@Override
	public Long addBMMemberItemsLog(BMMemberItemsLog memberItemsLog) {
		return bMMemberItemsLogDAO.addBMMemberItemsLog(memberItemsLog);
	}

	@Override
	public void updateBMMemberItemsLog(BMMemberItemsLog memberItemsLog) {
		bMMemberItemsLogDAO.updateBMMemberItemsLog(memberItemsLog);
	}
	
	@Override
	public BMMemberItemsLog getCurrentDayBMMemberItemsLogByItemId(Long ItemId) {
		return bMMemberItemsLogDAO.getCurrentDayBMMemberItemsLogByItemId(ItemId);
	}

}
