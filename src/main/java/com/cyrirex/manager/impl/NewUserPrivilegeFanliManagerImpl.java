/*
 * Grants the new-user privilege to a user's orders and raises the rebate on a trade that received
 * it. The two deal methods sort a user's order tracks or trades by payment, largest first, and ask
 * the record manager whether each one qualifies. The first order that qualifies claims the
 * privilege, and the rest are skipped. Later, updateFanliForNewUserPrivilege checks through the
 * same record manager that the rebate's trade is the one bound to the privilege. It then rewrites
 * the rebate's amount, points and adjustment. Every method catches its own exceptions, logs them
 * and returns false.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.utils.Tf8NumberUtils;
import com.cyrirex.dao.OrderTrackDAO;
import com.cyrirex.domain.OrderTrack;
import com.cyrirex.domain.Trade;
import com.cyrirex.fanli.domain.Fanli;
import com.cyrirex.manager.NewUserPrivilegeFanliManager;
import com.cyrirex.manager.NewUserPrivilegeRecordManager;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.support.MutableSortDefinition;
import org.springframework.beans.support.PropertyComparator;

public class NewUserPrivilegeFanliManagerImpl implements NewUserPrivilegeFanliManager {
    private final Log log = LogFactory.getLog(NewUserPrivilegeFanliManagerImpl.class);

    /**
     * Bonus added on top of the ordinary rebate, in the same units as the real pay fee, and also
     * the threshold below which the whole fee is returned.
     */
    public static float PRIVILEGE_FANLI_AMOUNT = 10F;

    @Resource
    private NewUserPrivilegeRecordManager newUserPrivilegeRecordManager;
    @Resource
    private OrderTrackDAO orderTrackDAO;

    @Override
    public boolean updateFanliForNewUserPrivilege(Fanli fanli) {
        try {
            // Only the trade that claimed the privilege through usePrivilegeByTrade gets the
            // bonus; every other rebate is left untouched and reported as false.
            boolean isPrivilegeTrade = newUserPrivilegeRecordManager.isPrivilegeTrade(
                    Long.valueOf(fanli.getUserId()), fanli.getTradeId());
            if (!isPrivilegeTrade) {
                return false;
            }
            // the privilege adds a fixed amount to the fanli, never more than what was paid
            double fanliAmount = 0d;
            // The fee is read from its decimal text, so a value such as 9.99 keeps its decimal
            // value in the comparisons below.
            double realPayFee = Double.parseDouble(fanli.getRealPayFee().toString());
            // At or below the bonus, the whole payment becomes the rebate: a fee of 8 gives 8.
            if (realPayFee <= PRIVILEGE_FANLI_AMOUNT) {
                fanliAmount = realPayFee;
            } else {
                // Otherwise the bonus is added to the existing rebate and capped at the fee: fee
                // 25 and amount 3 give 13, while fee 12 and amount 5 give 15, which is capped to
                // 12.
                fanliAmount = fanli.getAmount() + PRIVILEGE_FANLI_AMOUNT;
                if (fanliAmount > realPayFee) {
                    fanliAmount = realPayFee;
                }
            }

            // The adjustment accumulates the increase over the old amount: old amount 3, new
            // amount 13 and old adjustment 0 give 10. It must be computed before setAmount
            // overwrites the old amount.
            float adjAmount = Tf8NumberUtils
                    .round(fanliAmount - fanli.getAmount() + fanli.getAdjAmount());
            fanli.setAmount(fanliAmount);
            // Points are the amount times 100, going through the decimal text so that 13.0 becomes
            // 1300 exactly; digits beyond two decimals are dropped by longValue.
            fanli.setPoint(new BigDecimal(Double.toString(fanliAmount)).movePointRight(2)
                    .longValue());
            fanli.setAdjAmount(adjAmount);
            return true;
        } catch (Exception e) {
            log.error("", e);
        }
        return false;
    }

    public boolean dealNewUserPrivilegeForOrderTrack(List<OrderTrack> orderTrackList) {
        if (CollectionUtils.isEmpty(orderTrackList)) {
            return false;
        }
        try {
            // Sorts in place by payAmount, descending and ignoring case, so the privilege goes to
            // the highest-paid qualifying order.
            PropertyComparator.sort(orderTrackList, new MutableSortDefinition("payAmount", true,
                    false));
            for (OrderTrack orderTrack : orderTrackList) {
                boolean canUsePrivilege = newUserPrivilegeRecordManager.canUsePrivilege(
                        orderTrack.getUserId(), orderTrack.getItemId(),
                        orderTrack.getOrderCreateTime());
                log.error("dealNewUserPrivilegeForOrderTrack tradeId:" + orderTrack.getTradeId()
                        + ", result:" + canUsePrivilege);
                if (canUsePrivilege) {
                    newUserPrivilegeRecordManager.usePrivilegeByTrade(orderTrack.getUserId(),
                            orderTrack.getItemId(), orderTrack.getTradeId());
                    // Clears any stored rate on the winning order and saves it only when there was
                    // one, which avoids a write when nothing changes.
                    if (orderTrack.getFanliRate() != null) {
                        orderTrack.setFanliRate(null);
                        orderTrackDAO.updateOrderTrack(orderTrack);
                    }
                    // Stops after the first success, so at most one order per call claims the
                    // privilege.
                    return true;
                }
            }

        } catch (Exception e) {
            log.error("", e);
        }
        return false;
    }

    public boolean dealNewUserPrivilegeForFanli(List<Trade> tradeList) {
        if (CollectionUtils.isEmpty(tradeList)) {
            return false;
        }
        try {
            // Same descending sort as for order tracks, keyed on realPayFee.
            PropertyComparator.sort(tradeList, new MutableSortDefinition("realPayFee", true,
                    false));
            for (Trade trade : tradeList) {
                boolean canUsePrivilege = newUserPrivilegeRecordManager.canUsePrivilege(
                        trade.getUserId(), trade.getItemId(), trade.getTradeCreateTime());
                log.error("dealNewUserPrivilegeForFanli tradeId:" + trade.getTradeId()
                        + ", result:" + canUsePrivilege);
                if (canUsePrivilege) {
                    newUserPrivilegeRecordManager.usePrivilegeByTrade(trade.getUserId(),
                            trade.getItemId(), trade.getTradeId());
                    return true;
                }
            }

        } catch (Exception e) {
            log.error("", e);
        }
        return false;
    }
}
