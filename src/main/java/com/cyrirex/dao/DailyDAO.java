/*
 * Declares add, update, conditional query and count for daily UV report rows. Each takes a raw
 * HashMap of parameters, and the add returns a Long.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.DailyUV;

import java.util.HashMap;
import java.util.List;

public interface DailyDAO {
	/************************** 每日数据报表 *****************************/
	Long addDailyUV(HashMap mapPara);

	void updateDailyUV(HashMap mapPara);

	List<DailyUV> getDailyUVByCondition(HashMap mapParam);

	int countDailyUVByCondition(HashMap mapParam);

}
