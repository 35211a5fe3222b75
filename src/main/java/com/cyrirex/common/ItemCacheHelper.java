package com.cyrirex.common;

import com.cyrirex.cache.LocalCacheContainer;
import com.cyrirex.domain.PageBean;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.domain.ItemTF8;

import java.util.List;

/**
 * The in-JVM caches of member item lists shared by the item managers: full item lists of a
 * marketing category query, and finished pages of items.
 */
public class ItemCacheHelper {

	/** Full member item lists, keyed by the query without its paging. */
	public static final LocalCacheContainer<List<ItemTF8>> mmsItemListLocalCache = new LocalCacheContainer<List<ItemTF8>>(
			"mmsItemListLocalCache");

	/** Pages of items ready to show, keyed by the paged query. */
	public static final LocalCacheContainer<PageBean<Item>> mmsItemPageListLocalCache = new LocalCacheContainer<PageBean<Item>>(
			"mmsItemPageListLocalCache");

	/**
	 * Holds only shared static caches; no instances.
	 */
	private ItemCacheHelper() {
	}
}
