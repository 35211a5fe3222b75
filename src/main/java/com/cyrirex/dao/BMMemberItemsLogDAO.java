/*
 * Adds and updates BMMemberItemsLog records, and reads the record for an item on the current day.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.baoming.BMMemberItemsLog;

public interface BMMemberItemsLogDAO {
	Long addBMMemberItemsLog(BMMemberItemsLog bmMemberItemsLog);
	void updateBMMemberItemsLog(BMMemberItemsLog bmMemberItemsLog);
	BMMemberItemsLog getCurrentDayBMMemberItemsLogByItemId(long itemId);
}
