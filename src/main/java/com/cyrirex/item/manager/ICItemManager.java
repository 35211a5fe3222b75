package com.cyrirex.item.manager;

import com.cyrirex.item.domain.Item;
import com.cyrirex.item.model.ItemComponent;

/**
 * The item centre: Taobao items with their commission rates and rebate shares.
 */
public interface ICItemManager {

	/**
	 * The item with its current rates, from the item cache when it is there; null for an unknown
	 * item.
	 */
	Item queryItemByIdFromCache(long itemId, boolean isMobile);

	/** The view of an item with the rebate a buyer gets on it. */
	ItemComponent Item2ItemComponent(Item item);
}
