/*
 * Declares start-buy reminder storage: saving and updating reminders, finding them by mobile,
 * activity type and activity id, building a RemindMap for that same key, and a batch path of
 * findMobileStartBuyRemindForDone with a limit plus updateMobileStartBuyRemindToDone by id.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.MobileStartBuyRemind;
import com.cyrirex.domain.RemindMap;

import java.util.Date;
import java.util.List;

/** Start-buy reminders of the mobile application. */
public interface MobileStartBuyRemindManager {

	void saveMobileStartBuyRemind(MobileStartBuyRemind mobileStartBuyRemind);
	/**
	 * Adds remindTime to the key used by getMobileStartBuyRemindWithActivityAndMobile and returns
	 * a single reminder instead of a list.
	 */
	MobileStartBuyRemind getMobileStartBuyRemindWithActivityAndMobileAndTime(String mobile,
			String activityType, Long activityId, Date remindTime);
	void updateMobileStartBuyRemind(MobileStartBuyRemind mobileStartBuyRemind);
	List<MobileStartBuyRemind> findMobileStartBuyRemindForDone(int limit);
	void updateMobileStartBuyRemindToDone(long id);
	List<MobileStartBuyRemind> getMobileStartBuyRemindWithActivityAndMobile(String mobile,
			String activityType, Long activityId);
	RemindMap getRemindMap(String mobile, String activityType, Long activityId);

}
