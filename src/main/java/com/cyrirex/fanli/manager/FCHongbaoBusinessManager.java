package com.cyrirex.fanli.manager;

import com.cyrirex.fanli.domain.hb.HongbaoGroup;
import com.cyrirex.fanli.domain.hb.HongbaoUserRecord;

import java.util.Date;
import java.util.List;

/**
 * The red packets users hold: finding the ones that apply to an order, locking one to a trade,
 * marking it used and releasing it.
 */
public interface FCHongbaoBusinessManager {

	/**
	 * The user's packets in one of the given statuses whose validity window contains the time.
	 */
	List<HongbaoUserRecord> getHongbaoRecordByUserIdStatusTime(long userId, Date time, int... statusArray);

	/** The packet the user has locked to or used for the trade, if any. */
	HongbaoUserRecord getHongbaoRecordByUserIdTradeId(long userId, Long tradeId);

	/** Locks the packet to the trade and item. */
	int updateHongbaoRecordLockedStatus(Long recordId, Long tradeId, Long itemId);

	/** Gives a locked packet back to the user, free of any trade. */
	int resetHongbaoRecord(Long recordId);

	/**
	 * Sets the packet's status; returns the rows changed, 0 when the id is null.
	 */
	int updateHongbaoRecordStatus(Long recordId, int status);

	/**
	 * The packet group with that id, or null when the id is null.
	 */
	HongbaoGroup getGroupById(Long groupId);
}
