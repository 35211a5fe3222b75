package com.cyrirex.manager;

import com.cyrirex.domain.MobileRemindModeConfig;

/** Remind mode configuration of the mobile application. */
public interface MobileRemindModeConfigManager {

	/**
	 * The activity is named by its type string together with a boxed id.
	 */
	MobileRemindModeConfig getMobileRemindModeConfigByActivity(String activityType, Long activityId);

}
