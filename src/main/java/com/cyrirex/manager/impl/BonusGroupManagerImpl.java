/*
 * Looks up bonus groups by group id through BonusGroupDAO, which is set by setter. The lookup
 * carries a CacheData interval of 300.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.dao.BonusGroupDAO;
import com.cyrirex.domain.BonusGroup;
import com.cyrirex.manager.BonusGroupManager;

import java.util.List;

public class BonusGroupManagerImpl implements BonusGroupManager {
	private BonusGroupDAO bonusGroupDAO;
	
	public void setBonusGroupDAO(BonusGroupDAO bonusGroupDAO) {
		this.bonusGroupDAO = bonusGroupDAO;
	}

	@CacheData(interval = 300)
	public List<BonusGroup> findBonusGroupByGroupId(int groupId) {
		return bonusGroupDAO.findBonusGroupByGroupId(groupId);
	}

}
