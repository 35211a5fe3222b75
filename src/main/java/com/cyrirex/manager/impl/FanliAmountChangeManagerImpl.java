/*
 * Stores and reads rebate-amount change rows through the DAO, and sums the DiKou-type changes of
 * one trade.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.FanliAmountChangeType;
import com.cyrirex.dao.FanliAmountChangeDAO;
import com.cyrirex.domain.FanliAmountChange;
import com.cyrirex.manager.FanliAmountChangeManager;

import java.util.List;

import org.springframework.util.Assert;
import org.springframework.util.CollectionUtils;

/**
 * 订单返利金额改变业务逻辑实现类。
 */
public class FanliAmountChangeManagerImpl implements FanliAmountChangeManager {
    private FanliAmountChangeDAO fanliAmountChangeDAO;

    public void setFanliAmountChangeDAO(FanliAmountChangeDAO fanliAmountChangeDAO) {
        this.fanliAmountChangeDAO = fanliAmountChangeDAO;
    }

    @Override
    public void addFanliAmountChange(FanliAmountChange fanliAmountChange) {
        fanliAmountChangeDAO.addMmsFanliAmountChange(fanliAmountChange);
    }

    @Override
    public List<FanliAmountChange> getFanliAmountChangeByTypeAndTradeId(int changeType, long tradeId) {
        return fanliAmountChangeDAO.getFanliAmountChangeByTypeAndTradeId(changeType, tradeId);
    }


    @Override
    public void updateChangeAmountById(FanliAmountChange flac) {
        fanliAmountChangeDAO.updateChangeAmountById(flac);
    }

    @Override
    public List<FanliAmountChange> getFanliAmountChangeByTypeAndUserId(int changeType, long userId) {
        return fanliAmountChangeDAO.getFanliAmountChangeByTypeAndUserId(changeType, userId);
    }

    /**
     * Adds up changeAmount over all DiKou rows of the trade; no rows gives 0. Rows of -2.5 and
     * -1.0 return -3.5, and a total above zero makes Assert.state throw IllegalStateException
     * instead of returning.
     */
    @Override
    public double getDikouAmountChange(long tradeId) {
        double result = 0D;

        List<FanliAmountChange> dikouList = fanliAmountChangeDAO
                .getFanliAmountChangeByTypeAndTradeId(FanliAmountChangeType.DiKou.getType(), tradeId);
        if (!CollectionUtils.isEmpty(dikouList)) {
            for (FanliAmountChange amountChange : dikouList) {
                result += amountChange.getChangeAmount();
            }
        }
        Assert.state(result <= 0D, "订单抵扣金额必须 <= 0.0d; amount: " + result + ", tradeId: " + tradeId);

        return result;
    }
}
