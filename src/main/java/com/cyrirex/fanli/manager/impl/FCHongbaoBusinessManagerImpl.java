package com.cyrirex.fanli.manager.impl;

import com.cyrirex.fanli.dao.FCHongbaoDAO;
import com.cyrirex.fanli.dao.FCHongbaoUserRecordDAO;
import com.cyrirex.fanli.domain.hb.HongbaoGroup;
import com.cyrirex.fanli.domain.hb.HongbaoUserRecord;
import com.cyrirex.fanli.manager.FCHongbaoBusinessManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Red packets held by users, kept in the packet record table. A packet is unused (0), locked to
 * an order that is not settled yet (100), or used (1).
 */
public class FCHongbaoBusinessManagerImpl implements FCHongbaoBusinessManager {

	/**
	 * These must match the status values stored in the record table.
	 */
	private static final int STATUS_UNUSED = 0;
	private static final int STATUS_LOCKED = 100;

	/** A packet can be locked to a trade while unused, or moved from one trade to another. */
	private static final List<Integer> LOCKABLE_STATUSES = Collections
			.unmodifiableList(Arrays.asList(Integer.valueOf(STATUS_UNUSED), Integer.valueOf(STATUS_LOCKED)));

	private FCHongbaoUserRecordDAO fCHongbaoUserRecordDAO;

	private FCHongbaoDAO fCHongbaoDAO;

	public void setfCHongbaoUserRecordDAO(FCHongbaoUserRecordDAO fCHongbaoUserRecordDAO) {
		this.fCHongbaoUserRecordDAO = fCHongbaoUserRecordDAO;
	}

	public void setfCHongbaoDAO(FCHongbaoDAO fCHongbaoDAO) {
		this.fCHongbaoDAO = fCHongbaoDAO;
	}

	public List<HongbaoUserRecord> getHongbaoRecordByUserIdStatusTime(long userId, Date time, int... statusArray) {
		// An id of 0 or less, or no time, gives an empty modifiable list rather than null.
		if (userId <= 0 || time == null) {
			return new ArrayList<HongbaoUserRecord>(0);
		}
		// Duplicate statuses are dropped; a null or empty array still queries, with an empty
		// status list.
		List<Integer> statusList = new ArrayList<Integer>();
		if (statusArray != null) {
			for (int status : statusArray) {
				if (!statusList.contains(Integer.valueOf(status))) {
					statusList.add(Integer.valueOf(status));
				}
			}
		}
		List<HongbaoUserRecord> records = fCHongbaoUserRecordDAO.getHongbaoRecordsByUserIdStatusTime(userId, time,
				statusList);
		// Callers never get null from this method.
		return records == null ? new ArrayList<HongbaoUserRecord>(0) : records;
	}

	public HongbaoUserRecord getHongbaoRecordByUserIdTradeId(long userId, Long tradeId) {
		if (userId <= 0 || tradeId == null) {
			return null;
		}
		return fCHongbaoUserRecordDAO.getHongbaoRecordByUserIdTradeId(userId, tradeId);
	}

	/**
	 * Locks an unused (or already locked) packet to the trade; a used packet is left alone, and 0
	 * is returned.
	 */
	public int updateHongbaoRecordLockedStatus(Long recordId, Long tradeId, Long itemId) {
		// Without a record or trade nothing is locked; itemId may be null.
		if (recordId == null || tradeId == null) {
			return 0;
		}
		// Passing the lockable statuses lets an already locked packet be moved to another trade as
		// well.
		return fCHongbaoUserRecordDAO.updateHongbaoRecordTrade(recordId, tradeId, itemId, STATUS_LOCKED,
				LOCKABLE_STATUSES);
	}

	/**
	 * Frees a locked packet so the user can use it again; a packet that is not locked is left
	 * alone, and 0 is returned.
	 */
	public int resetHongbaoRecord(Long recordId) {
		if (recordId == null) {
			return 0;
		}
		return fCHongbaoUserRecordDAO.clearHongbaoRecordTrade(recordId, STATUS_UNUSED, STATUS_LOCKED);
	}

	/**
	 * No check of the current status is made here, unlike locking and resetting.
	 */
	public int updateHongbaoRecordStatus(Long recordId, int status) {
		if (recordId == null) {
			return 0;
		}
		return fCHongbaoUserRecordDAO.updateHongbaoRecordStatus(recordId, status);
	}

	public HongbaoGroup getGroupById(Long groupId) {
		if (groupId == null) {
			return null;
		}
		return fCHongbaoDAO.getHongbaoGroupById(groupId);
	}
}
