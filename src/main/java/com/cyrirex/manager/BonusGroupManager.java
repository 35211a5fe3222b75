package com.cyrirex.manager;

import com.cyrirex.domain.BonusGroup;

import java.util.List;

/** Bonus groups of the sale activities. */
public interface BonusGroupManager {

	/**
	 * One group id can return several bonus groups.
	 */
	List<BonusGroup> findBonusGroupByGroupId(int groupId);

}
