/*
 * Declares the extra rebate flow for activity orders. A match helper is built per activity id. Map
 * records are saved, updated, and listed by user or by user and trade. Patch orders and points are
 * created from a Fanli.
 */
package com.cyrirex.manager;

import com.cyrirex.common.activity.FanSFanMatchHelper;
import com.cyrirex.domain.activity.FanSFanMapRecord;
import com.cyrirex.fanli.domain.Fanli;

import java.util.List;

/** Extra rebates paid on top of the rebate of activity orders. */
public interface FanSFanManager {

	FanSFanMatchHelper createMatchHelper(long actId);
	long saveFanSFanMapRecord(FanSFanMapRecord mapRecord);
	int updateFanSFanMapRecord(FanSFanMapRecord mapRecord);
	List<FanSFanMapRecord> getFanSFanMapRecordList(long userId);
	/**
	 * Takes the extra amount separately from the Fanli it is based on, and returns a long.
	 */
	long addPatchOrder(Fanli fanli, double fanliAmount);
	List<FanSFanMapRecord> getFanSFanMapRecordList(long userId, long tradeId);
	void sendFanSFanPoint(Fanli fanli);

}
