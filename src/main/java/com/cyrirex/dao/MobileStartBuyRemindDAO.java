package com.cyrirex.dao;

import com.cyrirex.domain.MobileStartBuyRemind;

import java.util.Date;
import java.util.List;

public interface MobileStartBuyRemindDAO {
	
	/**
	 * 保存推送表记录
	 * @param mobileStartBuyRemind
	 */
	void saveMobileStartBuyRemind(MobileStartBuyRemind mobileStartBuyRemind);

	/**
	 * 根据活动、手机和keyValue查询推送表信息
	 * @param activity
	 * @param mobile
	 * @param keyValue
	 * @param startTime
	 * @return
	 */
	MobileStartBuyRemind getMobileStartBuyRemindWithActivityAndMobileAndTime(String activity, String mobile, Long keyValue,Date startTime);
	
	/**
	 * 修改推送表记录
	 * @param mobileStartBuyRemind
	 */
	void updateMobileStartBuyRemind(MobileStartBuyRemind mobileStartBuyRemind);
	
	/**
	 * 根据条件查询已推送成功的记录
	 * @param pageSize
	 * @return
	 */
	List<MobileStartBuyRemind> findMobileStartBuyRemindForDone(int pageSize);

	/**
	 *  更新推送表状态
	 * @param id
	 */
	void updateMobileStartBuyRemindToDone(long Id);
	
	/**
	 * 根据活动、手机和keyValue查询推送表信息
	 * @param activity
	 * @param mobile
	 * @return
	 */
	List<MobileStartBuyRemind> getMobileStartBuyRemindWithActivityAndMobileAndTime(String activity, String mobile, Long keyValue);

}
