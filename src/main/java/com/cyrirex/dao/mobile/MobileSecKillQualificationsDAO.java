/*
 * Declares storage for seckill qualification records, looked up by kill time, item and user:
 * listing them per kill time and item, fetching one user's record, adding records, setting a trade
 * id, and per-user-and-item listings, with a separate variant for the admin side.
 */
package com.cyrirex.dao.mobile;

import com.cyrirex.domain.MobileSecKillQualifications;

import java.util.Date;
import java.util.List;

public interface MobileSecKillQualificationsDAO {

	public List<MobileSecKillQualifications> getMobileSecKillQualifications(Date killTime,long itemId);
	//用户（根据user_id获取处理后的秒杀信息）
	public MobileSecKillQualifications getOneSecKillQualification(Date killTime,long itemId,long userId);
	//添加secKill
	public void addSecKillQualifications(MobileSecKillQualifications mobileSecKillQualification);
	
	public void updateSecKillQualificationsTradeId(long secKillId,long tradeId);
	
	public List<MobileSecKillQualifications> getQualificationsByUserIdAndItemId(long userId,long itemId);
	
	/** 该接口仅供管理后台使用*/
	public List<MobileSecKillQualifications> getQualificationsByUserIdAndItemIdForAdmin(long userId,long itemId);
	public MobileSecKillQualifications getLastQualificationsByKillTimeAndItemId(Date scheduleStartTime,long itemId);
	/**
	 * Unlike the lookups above, this answers yes or no for a user id alone, with no item or time
	 * filter.
	 */
	public boolean checkQualificationsByUserId(long userId);
}
