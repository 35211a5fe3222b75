package com.cyrirex.item.dao;

import com.cyrirex.item.domain.TkItemRateDetail;

import java.util.Date;

/**
 * The day-by-day history of items' Taoke commission rates.
 */
public interface ICTkItemRateDetailDAO {

	/** The item's row written on the day of the given time, or null. */
	TkItemRateDetail getTkItemRateDetailByItemIdAndUpdated(long itemId, Date day);

	/**
	 * The item's latest row written before the time and no more than the given number of days
	 * before it, or null.
	 */
	TkItemRateDetail getLatestTkItemRateDetailBeforeDateByItemId(Long itemId, Date date, int days);

	/**
	 * Appends one history row for the item.
	 */
	void saveTkItemRateDetail(TkItemRateDetail tkItemRateDetail);
}
