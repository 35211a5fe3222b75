package com.cyrirex.dao;

import com.cyrirex.domain.IpadItemClickLog;

import java.util.Date;
import java.util.List;

/**
 * iPad item click logs kept per day.
 */
public interface IpadItemClickLogDAO {
	
	/**
	 * 保存点击日志
	 * @param ipadItemClickLog
	 */
	void saveIpadItemClickLog(IpadItemClickLog ipadItemClickLog);
	/**
	 * 根据商品id和点击时间查找用户id
	 * @param showId
	 * @param saveTime yyyy-MM-dd
	 * @return
	 */
	List<String> getUserIdsListByItemIdAndClickTime(long showId, Date saveTime);
	
	/**
	 * 按点击日期删除记录
	 * @param clearDate
	 */
	void deleteByClickDate(Date clearDate);
}
