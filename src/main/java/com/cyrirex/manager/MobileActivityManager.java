/*
 * Declares reads of mobile activity data by code or id, its login hint and a user's prize result,
 * plus importing a prize result and marking one as rewarded by id.
 */
package com.cyrirex.manager;

import com.cyrirex.common.mobile.activity.MobileActivity;
import com.cyrirex.common.mobile.activity.MobileActivityLoginHint;
import com.cyrirex.common.mobile.activity.MobileActivityUserPrizeResult;

/** Mobile activity prizes. */
public interface MobileActivityManager {

	MobileActivity getMobileActivityInfo(String activityCode);
	/**
	 * Overload keyed by the boxed Long id rather than the String activity code.
	 */
	MobileActivity getMobileActivityInfo(Long id);
	MobileActivityLoginHint getMobileActivityLoginHintByActivityId(Long activityId);
	MobileActivityUserPrizeResult getUserPrizeByActivityId(Long activityId, Long userId);
	Long importUserPrizeResultInfo(MobileActivityUserPrizeResult mobileActivityUserPrizeResult);
	void setUserPrizeResultRewarded(Long id);

}
