package com.cyrirex.manager;

import com.cyrirex.item.domain.Item;

import java.util.List;

/** Taoke rate sync into the rate table and the item cache. */
public interface TkRateSyncManager {

	/**
	 * Single-item and list overloads of the same sync.
	 */
	void addRateInfoForSync(Item item);
	void addRateInfoForSync(List<Item> itemList);

}
