/*
 * Declares PK voting: Praise records read, filtered with a Pager, counted, saved and updated;
 * mapping praises into an activity; building PkPageItemDTO pairs and lists; and per-user vote
 * checks and counts.
 */
package com.cyrirex.manager;

import com.cyrirex.common.pager.Pager;
import com.cyrirex.domain.activity.ActivityPageItem;
import com.cyrirex.domain.activity.PkPageItemDTO;
import com.cyrirex.domain.activity.Praise;

import java.util.List;

/** PK voting of activity items. */
public interface PraiseManager {

	Praise getPraise(long id);
	List<Praise> getPraiseList(String title, Long itemId, String approvedBy, Pager pager);
	int countPraise(String title, Long itemId, String approvedBy);
	void savePraise(Praise praise);
	int updatePraise(Praise praise);
	/**
	 * Praise ids, counts and page items are passed as three separate arrays rather than one list
	 * of records.
	 */
	void savePraisePkMappeds(long actId, long[] praiseIds, int[] nums, ActivityPageItem[] activityPageItems);
	PkPageItemDTO createPkPageItemDTO(long actId, long pageGroupId, long pmId1, long pmId2);
	/**
	 * Overload without the two pmId values of the four-argument version.
	 */
	PkPageItemDTO createPkPageItemDTO(long actId, long pageGroupId);
	int getPraiseNum(long pmid);
	/**
	 * Takes the voted pmid and otherPmid together and returns a long.
	 */
	long insertAndGetPraiseNum(long userId, long pmid, long otherPmid);
	boolean hasPraise(long userId, long pmid);
	List<PkPageItemDTO> createPkPageItemDTOList(long actId, long pageGroupId);

}
