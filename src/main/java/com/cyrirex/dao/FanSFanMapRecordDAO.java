package com.cyrirex.dao;

import com.cyrirex.domain.activity.FanSFanMapRecord;

import java.util.List;

/**
 * Links between users made during activity registration.
 */
public interface FanSFanMapRecordDAO {

	/**
	 * 保存活动注册时关联信息
	 * @param fanSFanMapRecord
	 * @return
	 */
	long saveFanSFanMapRecord(FanSFanMapRecord fanSFanMapRecord);

	/**
	 * 获取表中记录
	 * @return
	 */
	List<FanSFanMapRecord> getFanSFanMapRecordList(long fromId);

	/**
	 * 更新关联记录
	 * @param fanSFanMapRecord
	 * @return
	 */
	int updateFanSFanMapRecord(FanSFanMapRecord fanSFanMapRecord);

}
