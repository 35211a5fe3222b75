package com.cyrirex.item.manager;

import com.cyrirex.domain.PageBean;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.query.ItemTF8QueryParam;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * High-rebate (TF8) item entries.
 */
public interface ICItemTF8Manager {

	/** The page of entries active now that match the conditions. */
	PageBean<ItemTF8> getActiveItemTF8ByPromCategoryCode(ItemTF8QueryParam param);

	/** The Taobao ids of every item with an entry active now. */
	Set<Long> getCurrentActiveItemIds();

	/** The item's entry active at the given time, or null. */
	ItemTF8 getItemTF8ByItemIdWithTime(Long itemId, Date time);

	/** Entries active now that match the conditions, newest start first. */
	List<ItemTF8> getItemTF8ForNewestSort(ItemTF8QueryParam param);
}
