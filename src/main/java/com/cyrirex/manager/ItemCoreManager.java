/*
 * Declares one paged category item query that takes an item query param and a flag for mobile
 * callers, and can throw ManagerException.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.CategoryItem;
import com.cyrirex.item.query.MmsItemQueryParam;

/** Category pages of items. */
public interface ItemCoreManager {

	CategoryItem getItemListByCategoryParamWithPager(MmsItemQueryParam mmsQueryParam, boolean isMobile)
			throws ManagerException;

}
