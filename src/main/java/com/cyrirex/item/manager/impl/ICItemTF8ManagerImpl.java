/*
 * Serves active high-rebate entries from the TF8 DAO, each call taking the current time as the
 * moment an entry must cover. Paging asks the DAO for a count first and fetches a page only when
 * the count is nonzero. The newest-first list fetches all matches with offset and limit 0 and
 * sorts a copy with NEWEST_FIRST. A null query becomes a default ItemTF8QueryParam, and the
 * active-id set is cached for five minutes.
 */
package com.cyrirex.item.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.domain.PageBean;
import com.cyrirex.item.dao.ICItemTF8DAO;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.manager.ICItemTF8Manager;
import com.cyrirex.item.query.ItemTF8QueryParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * High-rebate (TF8) item entries, read from the TF8 item table; an entry is active between its
 * start and end times.
 */
public class ICItemTF8ManagerImpl implements ICItemTF8Manager {

	/** Newest start first; entries without a start go last. */
	private static final Comparator<ItemTF8> NEWEST_FIRST = new Comparator<ItemTF8>() {
		// Compares y to x to reverse date order, e.g. a noon start sorts before a nine o'clock
		// start on the same day; a null start compares greater, so it sinks.
		public int compare(ItemTF8 a, ItemTF8 b) {
			Date x = a.getStart();
			Date y = b.getStart();
			if (x == null) {
				return y == null ? 0 : 1;
			}
			if (y == null) {
				return -1;
			}
			return y.compareTo(x);
		}
	};

	private ICItemTF8DAO iCItemTF8DAO;

	public void setiCItemTF8DAO(ICItemTF8DAO iCItemTF8DAO) {
		this.iCItemTF8DAO = iCItemTF8DAO;
	}

	/**
	 * A page size of 0 or less returns every matching entry as one page.
	 */
	public PageBean<ItemTF8> getActiveItemTF8ByPromCategoryCode(ItemTF8QueryParam param) {
		ItemTF8QueryParam query = param == null ? new ItemTF8QueryParam() : param;
		Date now = new Date();
		PageBean<ItemTF8> pageBean;
		List<ItemTF8> list;
		if (query.getPageSize() > 0) {
			int total = iCItemTF8DAO.countActiveItemTF8(query, now);
			pageBean = new PageBean<ItemTF8>(query.getPageSize(), query.getPageNo(), total);
			// A zero total skips the list query; the null is replaced by an empty list below, so
			// this method never hands back a null list.
			list = total == 0 ? null
					: iCItemTF8DAO.getActiveItemTF8List(query, now, pageBean.getStartNum(), query.getPageSize());
		} else {
			list = iCItemTF8DAO.getActiveItemTF8List(query, now, 0, 0);
			int size = list == null ? 0 : list.size();
			// Math.max keeps the page size positive when nothing matches, e.g. zero entries give
			// page size 1, page 1, total 0.
			pageBean = new PageBean<ItemTF8>(Math.max(size, 1), 1, size);
		}
		pageBean.setList(list == null ? new ArrayList<ItemTF8>(0) : list);
		return pageBean;
	}

	@CacheData(interval = 300)
	public Set<Long> getCurrentActiveItemIds() {
		List<Long> ids = iCItemTF8DAO.getActiveItemIds(new Date());
		// A set makes membership checks quick and collapses duplicate ids from the DAO.
		return ids == null ? new HashSet<Long>() : new HashSet<Long>(ids);
	}

	public ItemTF8 getItemTF8ByItemIdWithTime(Long itemId, Date time) {
		if (itemId == null || time == null) {
			return null;
		}
		return iCItemTF8DAO.getItemTF8ByItemIdAndTime(itemId, time);
	}

	public List<ItemTF8> getItemTF8ForNewestSort(ItemTF8QueryParam param) {
		ItemTF8QueryParam query = param == null ? new ItemTF8QueryParam() : param;
		List<ItemTF8> list = iCItemTF8DAO.getActiveItemTF8List(query, new Date(), 0, 0);
		// Sorts a copy, so the list the DAO returned is left in its own order.
		List<ItemTF8> sorted = list == null ? new ArrayList<ItemTF8>(0) : new ArrayList<ItemTF8>(list);
		Collections.sort(sorted, NEWEST_FIRST);
		return sorted;
	}
}
