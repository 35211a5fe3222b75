/*
 * Declares storage for LotteryPocketRecordModel rows. They are looked up by id, Fanli id, user,
 * act, prize, trade, status or creation time, and some can be updated or reset. It also offers
 * SaleActivityConfigModel lookups by act and by act plus prize.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.activity.LotteryPocketRecordModel;
import com.cyrirex.domain.activity.SaleActivityConfigModel;

import java.util.Date;
import java.util.List;

public interface LotteryPocketRecordDAO {
	
	void updateLotteryPocketRecords(LotteryPocketRecordModel pocketRecordModel);
	
	LotteryPocketRecordModel getLotteryPocketRecordByFanliId(long fanliId);
	
	LotteryPocketRecordModel getLotteryPocketRecordById(long id);
	
	/**
	 * Mixes boxed Long ids with a primitive int status and returns a single record rather than a
	 * list.
	 */
	LotteryPocketRecordModel getLotteryPocketRecordByUserIdAndActIdAndStatus(Long userId, Long sacId, int status);

	List<LotteryPocketRecordModel> queryRedPocketRecordListByUserIdAndActIdAndPrizeIdAndStatus(long userId,
			long actId, long prizeId, int status);
	
	LotteryPocketRecordModel queryLockedRedPocketRecordByUserIdAndFanid(long userId, long fanliId);
	
	/**
	 * Pages by startId plus an int limit, the same shape as
	 * queryInitRedPocketRecordByActIdAndStartId.
	 */
	List<LotteryPocketRecordModel> queryLockedRedPocketRecordByActIdAndStartId(long actId, long startId, int limit);
	
	List<LotteryPocketRecordModel> getPocketRecordByUserIdAndStatusAndEndTime(long userId, int status, Date endTime);
	
	List<LotteryPocketRecordModel> getPocketRecordListByUserIdAndActId(long userId, long actId);
	
	// ------------- 红包发放活动 ----------------------------
	SaleActivityConfigModel getSaleActivityConfigByActIdAndPrizeId(long actId, long prizeId);

	List<SaleActivityConfigModel> getSaleActivityConfigByActId(long actId);
	
	List<LotteryPocketRecordModel> queryInitRedPocketRecordByActIdAndStartId(long actId, long startId, int limit);
	
	List<LotteryPocketRecordModel> queryRedPocketRecordListByUserIdAndTradeId(long userId, long tradeId);
	
	/**
	 * Returns a boxed Integer, so the count may be null. The second Date is named morningDate.
	 */
	Integer queryRedPocketRecordCountByStatusAndCreateTime(Date date, Date morningDate);
	
	/**
	 * Takes the same two Dates as the count above, plus a status and an int limit.
	 */
	List<LotteryPocketRecordModel> queryRedPocketRecordByStatusAndCreateTime(Date date, Date morningDate, int status, int limit);
	
	/**
	 * Takes ids as a List and returns ids as a List<Long>.
	 */
	List<Long> queryIdsByIdsAndStatus(List<Long> ids, int status);
	
	/**
	 * Takes a single primitive id and returns a primitive int.
	 */
	int resetLockedPocketRecord(long id);
	
	List<LotteryPocketRecordModel> queryRedPocketRecordList(long userId, Date createTime);
	
}
