/*
 * Declares a lookup of push-reminder configuration by activity name and a Long key value.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.MobileRemindModeConfig;

public interface MobileRemindModeConfigDAO {
	/**
	 * 根据活动ID获取消息推送配置
	 * @param keyValue
	 * @return
	 */
	MobileRemindModeConfig getMobileRemindModeConfigByActivity(String activity,Long keyValue);
}
