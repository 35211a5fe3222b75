/*
 * Declares the steps that copy patch orders into rebate adjustment rows, change the status of
 * those rows, and write them into rebate and point rows. The DAO setter is part of the interface.
 */
package com.cyrirex.manager;

import com.cyrirex.dao.BIDAO;

import java.util.List;

/** Back-office adjustments written into rebate and point rows. */
public interface BIManager {

	/**
	 * Because the setter is on the interface, callers can wire the DAO through the interface type.
	 */
	void setbIDAO(BIDAO bIDAO);
	int countFanliAdjByStatus();
	/**
	 * Takes the adjustment type and the id of the patch order to copy.
	 */
	void syncPatchOrder2FanliAdjById(Integer adjType, Long Id);
	void updatePatchOrderStatusById(Integer status, Long Id);
	void updatePatchOrderStatusByStatus(Integer fromStatus, Integer toStatus);
	void updateFanliAdjStatus0to4();
	void updateFanliAdjStatus4to2();
	List<Long> getFanli17AdjIdList();
	void deleteFanliAdjById(Long adjId);
	void insertFanliAdj2Fanli();
	void insertFanliAdj2Point();
	/**
	 * Sets any status on one adjustment row, unlike the two fixed status moves above.
	 */
	void updateFanliAdjStatusByAdjId(long adjId, int status);

}
