/*
 * Declares batch updates that move patch orders and fanli adjustments through numbered statuses,
 * and that copy adjustments into fanli records.
 */
package com.cyrirex.dao;

import java.util.List;
import java.util.Map;

public interface BIDAO {
	int countFanliAdjByStatus();
	void syncPatchOrder2FanliAdjById(Map map);
	void updatePatchOrderStatusById(Map map);
	void updatePatchOrderStatusByStatus(Map map);
	void updateFanliAdjStatus0to4();
	void updateFanliAdjStatus4to2();
	List<Long> getFanli17AdjIdList();
	void deleteFanliAdjById(Long id);
	void insertFanliAdj2Fanli();
	void updateFanliAdjStatusByAdjId(long adjId, int status);
	List getFanliAdj2PointList();
}
