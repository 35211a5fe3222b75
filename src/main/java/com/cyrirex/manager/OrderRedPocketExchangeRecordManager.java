/*
 * Declares saving red pocket exchange records, fetching one by its long order number, and counting
 * a user's records.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.activity.db12.OrderRedPocketExchangeRecord;

/** Red pocket exchange records of orders. */
public interface OrderRedPocketExchangeRecordManager {

	void saveOrderRedPocketExchangeRecord(OrderRedPocketExchangeRecord record);
	OrderRedPocketExchangeRecord getOrderRedPocketExchangeRecordByOrderNo(long orderNo);
	int countOrderRedPocketExchangeRecordByUserId(long userId);

}
