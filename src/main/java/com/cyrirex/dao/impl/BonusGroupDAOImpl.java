/*
 * Reads the bonus-group rows for one group id through a single named list query on BaseDao, with
 * no route argument.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.BonusGroupDAO;
import com.cyrirex.domain.BonusGroup;

import java.util.List;

/**
 * 奖金组实现类
 */
public class BonusGroupDAOImpl extends BaseDao implements BonusGroupDAO{

	@Override
	public List<BonusGroup> findBonusGroupByGroupId(int groupId) {
		return this.queryForList("findBonusGroupByGroupId", groupId);
	}

}
