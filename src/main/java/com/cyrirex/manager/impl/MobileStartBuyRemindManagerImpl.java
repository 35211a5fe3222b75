/*
 * Stores, updates and finishes start-of-sale reminders through the DAO, and keeps a static
 * in-process cache of RemindMap objects keyed by mobile, activity type and activity id.
 * getRemindMap is the only method that uses the cache; the others pass straight through to the
 * DAO.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.MobileStartBuyRemindDAO;
import com.cyrirex.domain.MobileStartBuyRemind;
import com.cyrirex.domain.RemindMap;
import com.cyrirex.manager.MobileStartBuyRemindManager;
import com.cyrirex.utils.CacheUtils;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MobileStartBuyRemindManagerImpl implements MobileStartBuyRemindManager {
    
    /**
     * Shared by all instances. It is volatile because getRemindMap replaces the whole map rather
     * than clearing it, so other threads read the new reference.
     */
    private static volatile ConcurrentHashMap<String, RemindMap> remainMapCache = new ConcurrentHashMap<String, RemindMap>(8192);

    private MobileStartBuyRemindDAO mobileStartBuyRemindDAO;

    public void setMobileStartBuyRemindDAO(MobileStartBuyRemindDAO mobileStartBuyRemindDAO) {
        this.mobileStartBuyRemindDAO = mobileStartBuyRemindDAO;
    }

    @Override
    public void saveMobileStartBuyRemind(MobileStartBuyRemind mobileStartBuyRemind) {
        mobileStartBuyRemindDAO.saveMobileStartBuyRemind(mobileStartBuyRemind);
    }

    @Override
    public MobileStartBuyRemind getMobileStartBuyRemindWithActivityAndMobileAndTime(String mobile, String activityType,
            Long activityId, Date remindTime) {
        return mobileStartBuyRemindDAO.getMobileStartBuyRemindWithActivityAndMobileAndTime(mobile, activityType, activityId, remindTime);
    }

    @Override
    public void updateMobileStartBuyRemind(MobileStartBuyRemind mobileStartBuyRemind) {
        mobileStartBuyRemindDAO.updateMobileStartBuyRemind(mobileStartBuyRemind);
    }

    @Override
    public List<MobileStartBuyRemind> findMobileStartBuyRemindForDone(int limit) {
        return mobileStartBuyRemindDAO.findMobileStartBuyRemindForDone(limit);
    }

    @Override
    public void updateMobileStartBuyRemindToDone(long id) {
        mobileStartBuyRemindDAO.updateMobileStartBuyRemindToDone(id);
    }

    /**
     * Calls the DAO's three-argument overload, which takes no remind time, so the result covers
     * every remind time for this mobile and activity.
     */
    @Override
    public List<MobileStartBuyRemind> getMobileStartBuyRemindWithActivityAndMobile(String mobile, String activityType, Long activityId) {
        return mobileStartBuyRemindDAO.getMobileStartBuyRemindWithActivityAndMobileAndTime(mobile, activityType, activityId);
    }
    
    @Override
    public RemindMap getRemindMap(String mobile, String activityType, Long activityId) {
        // For example, mobile m, type t and id 5 give the key m_t_5; a null id becomes the text
        // null in the key.
        String key = mobile + "_" + activityType + "_" + activityId;
        RemindMap reminddMap = remainMapCache.get(key);
        // A set refresh flag rebuilds the entry from the DAO even when a cached one exists.
        if(reminddMap == null || CacheUtils.isRefreshFlag()) {
            reminddMap = new RemindMap(getMobileStartBuyRemindWithActivityAndMobile(mobile, activityType, activityId));
            // reset the whole cache on refresh or when it grows too large
            if(CacheUtils.isRefreshFlag() || remainMapCache.size() >= 65536) {
                remainMapCache = new ConcurrentHashMap<String, RemindMap>(8192);
            }
            remainMapCache.put(key, reminddMap);
        }
        return reminddMap;
    }

}
