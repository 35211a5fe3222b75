/*
 * Stores and checks each user's single new-user privilege record and binds it to one trade.
 * canUsePrivilege accepts an order only while the record is unclaimed, lists the item, and the
 * order time falls between the user's recorded visit to that item and the record's end time.
 * usePrivilegeByTrade then writes the trade onto the record and sends the user a message.
 * isPrivilegeTrade later matches a rebate's trade against that binding. Dependencies are set
 * through setters before use.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.NewUserPrivilegeRecordDAO;
import com.cyrirex.dao.NewUserTrackRecordDAO;
import com.cyrirex.domain.NewUserPrivilegeRecord;
import com.cyrirex.domain.NewUserTrackRecord;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.manager.ICItemManager;
import com.cyrirex.manager.NewUserPrivilegeRecordManager;
import com.cyrirex.user.domain.message.UserMessageInfo;
import com.cyrirex.user.manager.UCUserMessageInfoManager;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NewUserPrivilegeRecordManagerImpl implements NewUserPrivilegeRecordManager {
    private Log log = LogFactory.getLog(NewUserPrivilegeRecordManagerImpl.class);
    private UCUserMessageInfoManager uCUserMessageInfoManager;
    private ICItemManager iCItemManager;
    private NewUserPrivilegeRecordDAO newUserPrivilegeRecordDAO;
    private NewUserTrackRecordDAO newUserTrackRecordDAO;

    public void setuCUserMessageInfoManager(UCUserMessageInfoManager uCUserMessageInfoManager) {
        this.uCUserMessageInfoManager = uCUserMessageInfoManager;
    }

    public void setiCItemManager(ICItemManager iCItemManager) {
        this.iCItemManager = iCItemManager;
    }

    public void setNewUserPrivilegeRecordDAO(
            NewUserPrivilegeRecordDAO newUserPrivilegeRecordDAO) {
        this.newUserPrivilegeRecordDAO = newUserPrivilegeRecordDAO;
    }

    public void setNewUserTrackRecordDAO(NewUserTrackRecordDAO newUserTrackRecordDAO) {
        this.newUserTrackRecordDAO = newUserTrackRecordDAO;
    }

    /**
     * A record that already carries a trade id counts as used, so each user's privilege can be
     * claimed once.
     */
    @Override
    public boolean canUsePrivilege(long userId, long itemId, Date orderTime) {
        NewUserPrivilegeRecord newUserPrivilegeRecord = getNewUserPrivilegeByUserId(userId);
        if (newUserPrivilegeRecord == null || newUserPrivilegeRecord.getTradeId() != null) {
            return false;
        }

        String itemIdList = newUserPrivilegeRecord.getItemIdList();
        if (StringUtils.isBlank(itemIdList)) {
            return false;
        }

        boolean flag = false;
        // The list is comma-separated and each entry is parsed without trimming; an entry that
        // does not parse counts as 0.
        String[] itemIds = itemIdList.split(",");
        for (String id : itemIds) {
            if (NumberUtils.toLong(id, 0) == itemId) {
                flag = true;
                break;
            }
        }

        // The end time is inclusive: an order placed exactly at the end time still qualifies.
        if (flag && (!orderTime.after(newUserPrivilegeRecord.getEndTime()))) {
            NewUserTrackRecord newUserTrackRecord = newUserTrackRecordDAO
                    .getNewUserTrackRecordByUserIdAndItemId(userId, itemId);
            if (newUserTrackRecord == null) {
                return false;
            }
            // The user must have a tracked visit to this item no later than the order, so an order
            // placed before that visit is refused, as is one with no visit at all.
            if (orderTime.before(newUserTrackRecord.getVisitTime())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public NewUserPrivilegeRecord getNewUserPrivilegeByUserId(long userId) {
        return newUserPrivilegeRecordDAO.getNewUserPrivilegeByUserId(userId);
    }

    public void addNewUserPrivilegeRecord(NewUserPrivilegeRecord newUserPrivilegeRecord) {
        newUserPrivilegeRecordDAO.addNewUserPrivilegeRecord(newUserPrivilegeRecord);
    }

    /**
     * The record is updated before the message step, so a missing item or a failed message is only
     * logged and the trade stays bound.
     */
    @Override
    public void usePrivilegeByTrade(long userId, long itemId, long tradeId) {
        newUserPrivilegeRecordDAO.updateNewUserPrivilegeByUserId(userId, itemId, tradeId);

        Item item = iCItemManager.queryItemByIdFromCache(itemId, true);
        if (item == null) {
            log.error("usePrivilegeByTrade error, item is null");
            return;
        }
        try {
            // The message names the item title in braces and points the user to the order page.
            uCUserMessageInfoManager.addMyMessageInfo(UserMessageInfo
                    .createMyMessageInfoWithTitle(
                            userId,
                            null,
                            new StringBuilder("恭喜您购买的{").append(item.getTitle()).append(
                                    "}已经成功获得新人返利特权，请到“我的-我的订单”页面查看详情，确认收货后关注返利记录。")
                                    .toString(), null, null));
        } catch (Exception e) {
            log.error(new StringBuilder("usePrivilegeByTrade addMyMessageInfo error, errorMessage=")
                    .append(e.getMessage()).toString(), e);
        }
    }

    public void usePrivilegeByHongbao(long userId) {
        newUserPrivilegeRecordDAO.updateNewUserPrivilegeByUserIdWithHongBao(userId);
    }

    /**
     * True when a record links this user to this trade, which is the binding written by
     * usePrivilegeByTrade.
     */
    @Override
    public boolean isPrivilegeTrade(long userId, long tradeId) {
        NewUserPrivilegeRecord newUserPrivilegeRecord = newUserPrivilegeRecordDAO
                .getNewUserPrivilegeByUserIdAndTradeId(userId, tradeId);
        if (newUserPrivilegeRecord == null) {
            return false;
        }
        return true;
    }

    /**
     * Replaces the eligible item list that canUsePrivilege splits on commas.
     */
    public void updateNewUserPrivilegeItemIdListByUserId(long userId, String itemIdList,
                                                         int itemSource) {
        newUserPrivilegeRecordDAO.updateNewUserPrivilegeItemIdListByUserId(userId, itemIdList,
                itemSource);
    }
}
