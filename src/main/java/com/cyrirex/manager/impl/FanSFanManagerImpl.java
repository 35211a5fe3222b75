/*
 * Runs the extra-rebate activity: builds a match helper from an activity's sub-activities, page
 * groups and page items, and stores map records that pair a user's trade with another trade. When
 * a rebate arrives for a trade created in the helper's window, sendFanSFanPoint adds up the
 * amounts of that trade's unpaid records and creates one patch order for the total. It then writes
 * the patch id into each record's outerId, so later calls skip them.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.activity.FanSFanMatchHelper;
import com.cyrirex.common.utils.Tf8NumberUtils;
import com.cyrirex.dao.FanSFanMapRecordDAO;
import com.cyrirex.domain.PatchOrder;
import com.cyrirex.domain.activity.ActivityPageGroup;
import com.cyrirex.domain.activity.ActivityPageItem;
import com.cyrirex.domain.activity.ActivityPageItemQueryParam;
import com.cyrirex.domain.activity.FanSFanMapRecord;
import com.cyrirex.domain.activity.SubActivity;
import com.cyrirex.fanli.domain.Fanli;
import com.cyrirex.manager.ActivityManager;
import com.cyrirex.manager.FanSFanManager;
import com.cyrirex.manager.ItemManager;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.TradeManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.Assert;

public class FanSFanManagerImpl implements FanSFanManager {
    private static final Log logger = LogFactory.getLog(FanSFanManagerImpl.class);

    private ActivityManager activityManager;
    private FanSFanMapRecordDAO fanSFanMapRecordDAO;
    private ItemManager itemManager;
    private TradeManager tradeManager;

    public void setActivityManager(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    public void setFanSFanMapRecordDAO(FanSFanMapRecordDAO fanSFanMapRecordDAO) {
        this.fanSFanMapRecordDAO = fanSFanMapRecordDAO;
    }

    public void setItemManager(ItemManager itemManager) {
        this.itemManager = itemManager;
    }

    public void setTradeManager(TradeManager tradeManager) {
        this.tradeManager = tradeManager;
    }

    @Override
    public FanSFanMatchHelper createMatchHelper(long actId) {
        FanSFanMatchHelper result = new FanSFanMatchHelper(actId);

        // One query object is reused: actId stays fixed and only pageGroupId is reset before each
        // item query.
        ActivityPageItemQueryParam queryParam = new ActivityPageItemQueryParam();
        queryParam.setActId(actId);

        List<SubActivity> subActivityList = getFanSFanSubActivity(actId);
        for (SubActivity subActivity : subActivityList) {
            FanSFanMatchHelper.FanSFanMatch fanSFanMatch = new FanSFanMatchHelper.FanSFanMatch(subActivity);
            List<ActivityPageGroup> pageGroupList = getFanSFanPageGroup(subActivity);
            for (ActivityPageGroup pageGroup : pageGroupList) {
                queryParam.setPageGroupId(pageGroup.getId());
                List<ActivityPageItem> pageItemList = activityManager.queryActivityPageItemsByCondition(queryParam);
                fanSFanMatch.addItems(pageGroup, pageItemList);
            }
            result.add(fanSFanMatch);
        }
        return result;
    }

    /**
     * Keeps codes that start with "sub_" except exactly "sub_99", so "sub_3" stays while "sub_99"
     * and "main" are removed. Removal is in place on the returned list, and a null code throws
     * NullPointerException.
     */
    private List<SubActivity> getFanSFanSubActivity(long actId) {
        List<SubActivity> subActivityList = activityManager.getSubActivitiesByActId(actId);
        if (CollectionUtils.isEmpty(subActivityList))
            return new ArrayList<SubActivity>(0);

        for (Iterator<SubActivity> it = subActivityList.iterator(); it.hasNext(); ) {
            String subPageCode = it.next().getCode();
            if (subPageCode.startsWith("sub_") && !"sub_99".equals(subPageCode))
                continue;
            it.remove();
        }
        return subActivityList;
    }

    /**
     * Drops groups whose code equals "pinpait" in any letter case; a null code is kept because
     * equalsIgnoreCase(null) is false.
     */
    private List<ActivityPageGroup> getFanSFanPageGroup(SubActivity subActivity) {
        List<ActivityPageGroup> pageGroupList = activityManager.getActivityPageGroupsBySubActId(subActivity.getId());
        if (CollectionUtils.isEmpty(pageGroupList))
            return new ArrayList<ActivityPageGroup>(0);

        for (Iterator<ActivityPageGroup> it = pageGroupList.iterator(); it.hasNext(); ) {
            ActivityPageGroup pageGroup = it.next();
            if ("pinpait".equalsIgnoreCase(pageGroup.getCode()))
                it.remove();
        }
        return pageGroupList;
    }

    @Override
    public long saveFanSFanMapRecord(FanSFanMapRecord mapRecord) {
        return fanSFanMapRecordDAO.saveFanSFanMapRecord(mapRecord);
    }

    @Override
    public int updateFanSFanMapRecord(FanSFanMapRecord mapRecord) {
        return fanSFanMapRecordDAO.updateFanSFanMapRecord(mapRecord);
    }

    @Override
    public List<FanSFanMapRecord> getFanSFanMapRecordList(long userId) {
        return fanSFanMapRecordDAO.getFanSFanMapRecordList(userId);
    }

    @Override
    public long addPatchOrder(Fanli fanli, double fanliAmount) {
        fanliAmount = Tf8NumberUtils.roundDouble(fanliAmount);
        if (fanliAmount == 0D)
            return 0L;

        PatchOrder po = new PatchOrder();

        po.setParentId(fanli.getParentTradeId());
        po.setTradeid(fanli.getTradeId());
        // A user id that is not numeric throws NumberFormatException here.
        po.setUserid(Long.parseLong(fanli.getUserId()));
        po.setRealpay(fanli.getRealPayFee());
        // longValue() drops any fractional part before the value becomes a float.
        po.setRate(fanli.getRate().longValue() * 1F);
        po.setFanliamount(Tf8NumberUtils.round(fanliAmount));
        po.setItemid(fanli.getItemId());
        po.setTitle(fanli.getItemTitle());
        po.setNick(fanli.getUserNick());
        po.setPatchtype("返利不足补齐");
		po.setComments("【系统】2015双十一返上加返活动，发放额外返利");
		po.setCreated_by("系统");
        po.setStatus(4);
        po.setAuthStatus(0);
        return itemManager.addPatchOrder(po);
    }

    @Override
    public List<FanSFanMapRecord> getFanSFanMapRecordList(long userId, long tradeId) {
        List<FanSFanMapRecord> mapRecordList = getFanSFanMapRecordList(userId);
        if (CollectionUtils.isEmpty(mapRecordList))
            return mapRecordList;
        for (Iterator<FanSFanMapRecord> it = mapRecordList.iterator(); it.hasNext(); ) {
            FanSFanMapRecord mapRecord = it.next();
            if (mapRecord.getFanSFanTradeId() != tradeId)
                it.remove();
        }
        return mapRecordList;
    }

    @Override
    public void sendFanSFanPoint(Fanli fanli) {
        if (null == fanli || null == fanli.getTradeCreateTime()) {
            logger.error("Fanli or TradeCreateTime is null: " + ObjectUtils.toString(fanli));
            return;
        }

        // Both bounds are exclusive, so a trade created exactly at the start or end instant gets
        // nothing.
        if (fanli.getTradeCreateTime().after(FanSFanMatchHelper.DB112015_START)
                && fanli.getTradeCreateTime().before(FanSFanMatchHelper.DB112015_END)) {

            List<FanSFanMapRecord> mapRecordList = getFanSFanMapRecordList(Long.valueOf(fanli.getUserId())
                    , fanli.getTradeId());
            if (CollectionUtils.isEmpty(mapRecordList))
                return;

            double fanliAmount = 0D;
            for (FanSFanMapRecord mapRecord : mapRecordList) {
                if (mapRecord.getOuterId() != 0L) // 点数已经发放
                    continue;
                try {
                    List<Fanli> fanliList = tradeManager.getFanliListByTradeId(String.valueOf(mapRecord.getPairsTradeId()));
                    // The paired trade must have exactly one rebate; otherwise Assert throws
                    // IllegalArgumentException and the whole call ends before any patch order is
                    // created.
                    Assert.isTrue(!CollectionUtils.isEmpty(fanliList) && 1 == fanliList.size());
                    Fanli pairsFanli = fanliList.get(0);

                    // A paired rebate with status 13 adds nothing for that record.
                    if (!ObjectUtils.equals(pairsFanli.getStatus(), 13L))
                        fanliAmount += FanSFanMatchHelper.calFanliAmount(fanli, mapRecord);
                } catch (ManagerException ex) {
                    // Lookup failures are rethrown unchecked, which also stops the call before any
                    // order exists.
                    throw new RuntimeException(ex);
                }
            }
            // One order covers the total, and every record still at outerId 0 gets its id,
            // including ones that added nothing. For example, unpaid records worth 1.5 and 0 give
            // one order of 1.5 and both are stamped.
            if (Tf8NumberUtils.roundDouble(fanliAmount) > 0D) {
                long patchId = addPatchOrder(fanli, fanliAmount);
                for (FanSFanMapRecord mapRecord : mapRecordList)
                    if (mapRecord.getOuterId() == 0L) {
                        mapRecord.setOuterId(patchId);
                        updateFanSFanMapRecord(mapRecord);
                    }
            }
        }
    }
}
