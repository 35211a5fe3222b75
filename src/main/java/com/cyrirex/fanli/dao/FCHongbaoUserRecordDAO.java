package com.cyrirex.fanli.dao;

import com.cyrirex.fanli.domain.hb.HongbaoUserRecord;

import java.util.Date;
import java.util.List;

/**
 * The red packets given to users.
 */
public interface FCHongbaoUserRecordDAO {

	/**
	 * The user's packets whose window (start to end) contains the time, in one of the statuses
	 * (any status when the list is empty).
	 */
	List<HongbaoUserRecord> getHongbaoRecordsByUserIdStatusTime(long userId, Date time, List<Integer> statusList);

	/**
	 * The user's packet tied to this trade, or null when there is none.
	 */
	HongbaoUserRecord getHongbaoRecordByUserIdTradeId(long userId, Long tradeId);

	/**
	 * Ties the packet to the trade and item and sets its status, if it is in one of the given
	 * statuses.
	 */
	int updateHongbaoRecordTrade(Long recordId, Long tradeId, Long itemId, int status, List<Integer> fromStatusList);

	/**
	 * Frees the packet of its trade and item and sets its status, if it is in the given status.
	 */
	int clearHongbaoRecordTrade(Long recordId, int status, int fromStatus);

	/**
	 * Sets the status with no from-status check, unlike the two updates above.
	 */
	int updateHongbaoRecordStatus(Long recordId, int status);
}
