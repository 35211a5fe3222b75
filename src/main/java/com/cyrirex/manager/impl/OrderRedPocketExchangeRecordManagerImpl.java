/*
 * Saves red-pocket exchange records and looks them up by order number or counts them per user,
 * delegating each call to a field-injected DAO.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.OrderRedPocketExchangeRecordDAO;
import com.cyrirex.domain.activity.db12.OrderRedPocketExchangeRecord;
import com.cyrirex.manager.OrderRedPocketExchangeRecordManager;

import org.springframework.beans.factory.annotation.Autowired;

public class OrderRedPocketExchangeRecordManagerImpl implements OrderRedPocketExchangeRecordManager {

    /**
     * Injected by type through annotation rather than by setter, unlike the sibling managers.
     */
    @Autowired
    private OrderRedPocketExchangeRecordDAO orderRedPocketExchangeRecordDAO;

    public void saveOrderRedPocketExchangeRecord(OrderRedPocketExchangeRecord record) {
        orderRedPocketExchangeRecordDAO.saveOrderRedPocketExchangeRecord(record);
    }

    @Override
    public OrderRedPocketExchangeRecord getOrderRedPocketExchangeRecordByOrderNo(long orderNo) {
        return orderRedPocketExchangeRecordDAO.getOrderRedPocketExchangeRecordByOrderNo(orderNo);
    }

    /**
     * Counts the records of one user, so callers can compare a user's exchanges against a limit
     * without loading them.
     */
    public int countOrderRedPocketExchangeRecordByUserId(long userId) {
        return orderRedPocketExchangeRecordDAO.countOrderRedPocketExchangeRecordByUserId(userId);
    }
}
