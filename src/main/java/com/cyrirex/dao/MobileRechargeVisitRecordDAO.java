/*
 * Declares access to recharge visit records, keyed by user with an item id or a trade id.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.sale.MobileRechargeVisitRecord;

public interface MobileRechargeVisitRecordDAO {

    public boolean existMobileRechargeVisitRecordByUserId(long userId);

    public MobileRechargeVisitRecord getMobileRechargeVisitRecordByUserIdItemId(long userId, long itemId);

    /**
     * Argument order is tradeId first, then the row id; both are longs, so a swap compiles without
     * error.
     */
    public void updateMobileRechargeVisitRecordTradeIdById(long tradeId, long id);

    public MobileRechargeVisitRecord getMobileRechargeVisitRecordByUserIdAndTradeId(long userId, long tradeId);
}
