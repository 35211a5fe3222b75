/*
 * Reads the remind-mode config for an activity type and id from the DAO, which is injected through
 * the setter, with results cached through the CacheData annotation at interval 600.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.dao.MobileRemindModeConfigDAO;
import com.cyrirex.domain.MobileRemindModeConfig;
import com.cyrirex.manager.MobileRemindModeConfigManager;

public class MobileRemindModeConfigManagerImpl implements MobileRemindModeConfigManager {
    private MobileRemindModeConfigDAO mobileRemindModeConfigDAO;

    public void setMobileRemindModeConfigDAO(MobileRemindModeConfigDAO mobileRemindModeConfigDAO) {
        this.mobileRemindModeConfigDAO = mobileRemindModeConfigDAO;
    }

    @CacheData(interval = 600)
    @Override
    public MobileRemindModeConfig getMobileRemindModeConfigByActivity(String activityType, Long activityId) {
        return mobileRemindModeConfigDAO.getMobileRemindModeConfigByActivity(activityType, activityId);
    }

}
