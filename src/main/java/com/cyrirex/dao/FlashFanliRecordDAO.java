/*
 * Declares storage for flash rebate records: an insert returning a long, lookups by id, trade id
 * or parent trade id, and a status update by id. Existence checks run by user id, cookie or Alipay
 * account. Amount totals are ints filtered by channel code. The day total has no user parameter,
 * while the month and date totals are for one user id.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.flashfanli.FlashFanliRecord;

import java.util.Date;
import java.util.List;

public interface FlashFanliRecordDAO {

	long insertFlashFanliRecord(FlashFanliRecord FlashFanliRecord);
	
	FlashFanliRecord selectFlashFanliRecordById(long id);

	List<FlashFanliRecord> selectFlashFanliRecordByTradeId(long tradeId);

	List<FlashFanliRecord> selectFlashFanliRecordByParentTradeId(long parentTradeId);

	boolean existsFlashFanliRecordByUserId(long userId);

	boolean existsFlashFanliRecordByCookie(String cookie);

	int getTotalFlashFanliAmountByDay(Date fanliTime, String channelCode);

	void updateFlashFanliRecordStatus(long id, int status);

	boolean existsFlashFanliRecordByAlipayAccount(String alipayAccount);

	/**
	 * 取指定月份已派发申请的分销金额
	 * @param userId
	 * @param currentDate
	 * @param channelCode
	 * @return
	 */
	int getFlashFanliAmountByMonth(long userId, Date currentDate, String channelCode);

	/**
	 * 取该用戶指定日期申请的分销金额
	 * @param userId
	 * @param fanliDate
	 * @param channelCode
	 * @return
	 */
	int getFlashFanliAmountByUserId(long userId,Date fanliDate, String channelCode);
}
