package com.cyrirex.item.dao;

import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.query.ItemTF8QueryParam;

import java.util.Date;
import java.util.List;

/**
 * High-rebate (TF8) item entries.
 */
public interface ICItemTF8DAO {

	/**
	 * Entries active at the time (start to end) matching the conditions, from the 0-based start
	 * row; a page size of 0 or less returns every row.
	 */
	List<ItemTF8> getActiveItemTF8List(ItemTF8QueryParam param, Date now, int start, int pageSize);

	/**
	 * Counts under the same conditions as getActiveItemTF8List, ignoring paging.
	 */
	int countActiveItemTF8(ItemTF8QueryParam param, Date now);

	/**
	 * Ids of the items that have an entry active at the time.
	 */
	List<Long> getActiveItemIds(Date now);

	/** The item's entry active at the time, or null (the latest started when several are). */
	ItemTF8 getItemTF8ByItemIdAndTime(Long itemId, Date time);
}
