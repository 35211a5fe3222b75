/*
 * Declares storage of red-pocket exchange records, with lookup by order number and a per-user
 * count.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.activity.db12.OrderRedPocketExchangeRecord;

public interface OrderRedPocketExchangeRecordDAO {
    void saveOrderRedPocketExchangeRecord(OrderRedPocketExchangeRecord record);

    OrderRedPocketExchangeRecord getOrderRedPocketExchangeRecordByOrderNo(long nameOrderNo);

    int countOrderRedPocketExchangeRecordByUserId(long userId);
}
