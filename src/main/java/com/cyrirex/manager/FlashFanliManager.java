/*
 * Declares flash rebate records. The interface covers inserts, lookups by id, trade or parent
 * trade, status updates, existence checks, and int amounts for a day, a month, or a user.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.flashfanli.FlashFanliRecord;

import java.util.Date;
import java.util.List;

/** Flash rebate records. */
public interface FlashFanliManager {

	Long addFlashFanliRecord(FlashFanliRecord flashFanliRecord);
	FlashFanliRecord getFlashFanliRecordById(long id);
	List<FlashFanliRecord> getFlashFanliRecordByTradeId(long tradeId);
	List<FlashFanliRecord> getFlashFanliRecordByParentTradeId(long parentTradeId);
	/**
	 * Together with the user id check above and the Alipay account check, this gives three
	 * separate keys for finding an earlier record.
	 */
	boolean existsFlashFanliRecordByUserId(long userId);
	boolean existsFlashFanliRecordByCookie(String cookie);
	int getFlashFanliAmount(Date day, String type);
	void updateFlashFanliRecordStatus(long id, int status);
	boolean existsFlashFanliRecordByAlipayAccount(String alipayAccount);
	/**
	 * The monthly and per-user amounts add a user id to the day and type arguments used by
	 * getFlashFanliAmount.
	 */
	int getFlashFanliAmountByMonth(long userId, Date day, String type);
	int getFlashFanliAmountByUserId(long userId, Date day, String type);

}
