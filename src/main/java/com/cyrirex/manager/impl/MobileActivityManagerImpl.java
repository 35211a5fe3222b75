/*
 * Serves mobile activity data from one DAO: activity lookup by code or by id, the login hint for
 * an activity, and a user's prize result. It also inserts prize results and marks them rewarded.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.common.mobile.activity.MobileActivity;
import com.cyrirex.common.mobile.activity.MobileActivityLoginHint;
import com.cyrirex.common.mobile.activity.MobileActivityUserPrizeResult;
import com.cyrirex.dao.mobile.activity.MobileActivityDAO;
import com.cyrirex.manager.MobileActivityManager;

public class MobileActivityManagerImpl implements MobileActivityManager {

	private MobileActivityDAO mobileActivityDAO;

	public void setMobileActivityDAO(MobileActivityDAO mobileActivityDAO) {
		this.mobileActivityDAO = mobileActivityDAO;
	}

    @CacheData(interval=600)
	public MobileActivity getMobileActivityInfo(String activityCode) {
		return mobileActivityDAO.selectMobileActivityByCode(activityCode);
	}

    @CacheData(interval=600)
    public MobileActivity getMobileActivityInfo(Long id) {
        return mobileActivityDAO.selectMobileActivityById(id);
    }

    public void setUserPrizeResultRewarded(Long id) {
        // Writes the STATE_REWARED constant as the state of the prize-result row with this id.
        mobileActivityDAO.updateUserPrizeResultSate(id, MobileActivityUserPrizeResult.STATE_REWARED);
    }

	public MobileActivityLoginHint getMobileActivityLoginHintByActivityId(
			Long activityId) {
		return mobileActivityDAO.selectLoginHintByActivityId(activityId);
	}

	public MobileActivityUserPrizeResult getUserPrizeByActivityId(
			Long activityId, Long userId) {
		// The DAO takes userId before activityId, the reverse of this method's parameter order.
		return mobileActivityDAO.selectUserPrizeResultByActivityId(userId,activityId);
	}

	/**
	 * Returns the Long that the DAO insert yields.
	 */
	public Long importUserPrizeResultInfo(MobileActivityUserPrizeResult mobileActivityUserPrizeResult) {
		return mobileActivityDAO.insertMobileActivityUserPrizeResult(mobileActivityUserPrizeResult);
	}
}
