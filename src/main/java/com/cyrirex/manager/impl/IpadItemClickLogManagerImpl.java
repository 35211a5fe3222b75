/*
 * Thin wrapper that hands iPad item click logs to IpadItemClickLogDAO for saving, for looking up
 * user ids by item and click time, and for deleting by click date.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.IpadItemClickLogDAO;
import com.cyrirex.domain.IpadItemClickLog;
import com.cyrirex.manager.IpadItemClickLogManager;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

public class IpadItemClickLogManagerImpl implements IpadItemClickLogManager {

	@Resource
	private IpadItemClickLogDAO ipadItemClickLogDAO;

	@Override
	public void saveIpadItemClickLog(IpadItemClickLog ipadItemClickLog) {
		ipadItemClickLogDAO.saveIpadItemClickLog(ipadItemClickLog);
	}

	@Override
	public List<String> getUserIdsListByItemIdAndClickTime(long itemId, Date clickTime) {
		return ipadItemClickLogDAO.getUserIdsListByItemIdAndClickTime(itemId, clickTime);
	}
	
	@Override
	public void deleteByClickDate(Date clickDate) {
		// Deletion scope for a given date is defined entirely by the DAO.
		ipadItemClickLogDAO.deleteByClickDate(clickDate);
	}
}
