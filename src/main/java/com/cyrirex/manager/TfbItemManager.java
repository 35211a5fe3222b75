/*
 * Declares item queries that return ItemTF8. Results come as a PageBean by page number and size,
 * as lists by MMS item or category query params (with and without a pager), and as a list for the
 * newest sort. It also declares a count of items in a promotion category between two times.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.category.MmsCategoryQueryParam;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.manager.ICItemTF8Manager;
import com.cyrirex.item.query.MmsItemQueryParam;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** Item list pages sorted by score. */
public interface TfbItemManager {

	void setiCItemTF8Manager(ICItemTF8Manager iCItemTF8Manager);
	Map<String, Object> initNewBrankDataMap(int pageSize);
	PageBean<ItemTF8> getItemsByPageNo(int pageNo, int pageSize);
	List<ItemTF8> getMmsItemsByMmsCategoryQueryParamWithPager(MmsItemQueryParam mmsQueryParam);
	List<ItemTF8> getItemsByMmsCategoryQueryParam(MmsItemQueryParam mmsQueryParam);
	List<ItemTF8> getItems4NewestSort(MmsCategoryQueryParam mmsQueryParam);
	int getItemNumBetweenTimes(Integer promCategoryId, Date startTime, Date endTime);

}
