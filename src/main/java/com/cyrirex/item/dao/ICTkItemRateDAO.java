package com.cyrirex.item.dao;

import com.cyrirex.item.domain.TkItemRate;

/**
 * The latest Taoke commission rate of each item (one row per item).
 */
public interface ICTkItemRateDAO {

	/**
	 * The item's single rate row, or null when it has none.
	 */
	TkItemRate getTkItemRateByItemId(long itemId);

	/** Rewrites the item's row and stamps it updated now; returns the rows changed. */
	int updateTkItemRateByItemId(TkItemRate tkItemRate);

	void saveTkItemRate(TkItemRate tkItemRate);
}
