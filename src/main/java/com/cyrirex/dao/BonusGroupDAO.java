/*
 * Lists the BonusGroup rows that share a given int group id.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.BonusGroup;

import java.util.List;

public interface BonusGroupDAO {
	List<BonusGroup> findBonusGroupByGroupId(int groupId);

}
