package com.cyrirex.dao.mobile.activity;

import com.cyrirex.common.mobile.activity.MobileActivity;
import com.cyrirex.common.mobile.activity.MobileActivityLoginHint;
import com.cyrirex.common.mobile.activity.MobileActivityUserPrizeResult;

/**
 * Data access for mobile activities, their login hints and the prize results filled in by users.
 */
public interface MobileActivityDAO {

	/**
	 * 用activityCode查询活动
	 * @param activityCode
	 */
	public MobileActivity selectMobileActivityByCode(String activityCode);
	
	/**
	 * 根活动ID查询登录话术
	 * @param id
	 */
	public MobileActivityLoginHint selectLoginHintByActivityId(Long id);
	
	/**
	 * 插入一个回填信息
	 * @param activityUserPrize
	 */
	public Long insertMobileActivityUserPrizeResult(MobileActivityUserPrizeResult activityUserPrize);
	
	/**
	 * 更新活动回填的状态
	 * @param id
	 * @param sate
	 */
	public void updateUserPrizeResultSate(Long id,Integer sate);
	/**
	 * 根据活动ID及用户ID查询对应活动回填的对象
	 * @param activityId
	 * @param userId
	 */
	public MobileActivityUserPrizeResult selectUserPrizeResultByActivityId(Long activityId,Long userId);
	
	/**
	 * Looks up an activity by numeric id, where the lookup above uses the activity code.
	 */
	public MobileActivity selectMobileActivityById(Long activityId);
}
