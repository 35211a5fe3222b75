/*
 * Declares insert, update, query and count of daily UV figures, each driven by a raw HashMap of
 * values or conditions and each able to throw ManagerException.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.DailyUV;

import java.util.HashMap;
import java.util.List;

/** Daily UV figures. */
public interface DailyManager {

	Long addDailyUV(HashMap dailyUVMap) throws ManagerException;
	void updateDailyUV(HashMap dailyUVMap) throws ManagerException;
	List<DailyUV> getDailyUVByCondition(HashMap dailyUVMap) throws ManagerException;
	int countDailyUVByCondition(HashMap dailyUVMap) throws ManagerException;

}
