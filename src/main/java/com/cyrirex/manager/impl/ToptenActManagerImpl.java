/*
 * Wraps ToptenActDAO for activities and their page groups. Each method forwards its argument to
 * the DAO method of the same name and returns the DAO's result unchanged. The DAO is supplied
 * through setToptenActDAO rather than autowired, so it must be set before any other call.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.ToptenActDAO;
import com.cyrirex.domain.activity.ToptenAct;
import com.cyrirex.domain.activity.ToptenActPageGroup;
import com.cyrirex.manager.ToptenActManager;

import java.util.List;

public class ToptenActManagerImpl implements ToptenActManager {
	private ToptenActDAO toptenActDAO;

	/**
	 * Setter injection point; every other method dereferences this field.
	 */
	public void setToptenActDAO(ToptenActDAO toptenActDAO) {
		this.toptenActDAO = toptenActDAO;
	}
	
	@Override
	public ToptenAct getToptenActByActId(long actId) {
		return toptenActDAO.getToptenActByActId(actId);
	}

	@Override
	public List<ToptenActPageGroup> getToptenActPageGroupList(long toptenActId) {
		return toptenActDAO.getToptenActPageGroupList(toptenActId);
	}

	/**
	 * Returns whatever long the DAO gives for the insert; the update and delete methods likewise
	 * pass back the DAO's int result.
	 */
	public long addToptenAct(ToptenAct toptenAct) {
		return toptenActDAO.addToptenAct(toptenAct);
	}

	public int updateToptenAct(ToptenAct toptenAct) {
		return toptenActDAO.updateToptenAct(toptenAct);
	}

	public long addToptenActPageGroup(ToptenActPageGroup toptenActPageGroup) {
		return toptenActDAO.addToptenActPageGroup(toptenActPageGroup);
	}

	public int updateToptenActPageGroup(ToptenActPageGroup toptenActPageGroup) {
		return toptenActDAO.updateToptenActPageGroup(toptenActPageGroup);
	}

	public int deleteToptenActPageGroupById(long pageGroupId) {
		return toptenActDAO.deleteToptenActPageGroupById(pageGroupId);
	}
}
