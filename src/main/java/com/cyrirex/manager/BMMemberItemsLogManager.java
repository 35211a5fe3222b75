package com.cyrirex.manager;

import com.cyrirex.dao.BMMemberItemsLogDAO;
import com.cyrirex.domain.baoming.BMMemberItemsLog;

/** Review log of member items signed up by sellers. */
public interface BMMemberItemsLogManager {

	void setbMMemberItemsLogDAO(BMMemberItemsLogDAO bMMemberItemsLogDAO);
	Long addBMMemberItemsLog(BMMemberItemsLog memberItemsLog);
	void updateBMMemberItemsLog(BMMemberItemsLog memberItemsLog);
	/**
	 * Only the log of the current day for that item is returned.
	 */
	BMMemberItemsLog getCurrentDayBMMemberItemsLogByItemId(Long ItemId);

}
