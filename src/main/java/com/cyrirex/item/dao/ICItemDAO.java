package com.cyrirex.item.dao;

import com.cyrirex.item.domain.Item;

/**
 * The item centre's Taobao items (shop, title, prices, flags), without rates.
 */
public interface ICItemDAO {

	/**
	 * The item with that id, or null when none is stored.
	 */
	Item getItemById(long itemId);
}
