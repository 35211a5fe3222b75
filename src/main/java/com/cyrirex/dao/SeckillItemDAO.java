/*
 * Declares storage for SeckillItem records: add, update, get and delete by id, reads by day, time
 * range and category, and paged admin lists. The paged lists take int status, catid and page, and
 * each has a count method. Most counts take only status and are not narrowed by catid.
 * getSecKillItemCountBySeller takes the same arguments as its list, page included.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.SeckillItem;

import java.util.Date;
import java.util.List;

public interface SeckillItemDAO {

	public void addItem(SeckillItem item);

	public void updateItem(SeckillItem item);

	public SeckillItem getItemById(long itemId);

	public List<SeckillItem> getItemInDay(Date day);

	/**
	 * categoryId is an int here, while getSeckillItemsByCategoryId takes a long.
	 */
	public List<SeckillItem> getItemByDateAndCategoryId(Date day,
			int categoryId);

	public List<SeckillItem> getItemByTimeAndCategoryId(Date start, Date end,
			int categoryId);

	public List<SeckillItem> getItemByDateAndCategoryIdOrderyByPriceAndScore(
			Date day, int categoryId);
	
	/**
	 * Pages by an int page number rather than start and size.
	 */
	public List<SeckillItem> getSecKillItem(int status,int catid, int page);

	/**
	 * itemId is a boxed Long in this lookup and its count, unlike the primitive long in
	 * getItemById.
	 */
	public List<SeckillItem> getSecKillItemByItemId(int status,Long itemId, int catid, int page);

	public int getSecKillItemCountByItemId(int status, Long itemId);
	
	public List<SeckillItem> getSecKillItemBySeller(int status,String sellerNick, int catid, int page);

	public int getSecKillItemCountBySeller(int status,String sellerNick, int catid, int page);
	
	/**
	 * The argument order here is catid then status, the reverse of getSecKillItem; both are int,
	 * so swapping them still compiles and quietly filters on the wrong values.
	 */
	public List<SeckillItem> getOnShowSecKillItem(int catid, int status, int page);
	
	public int getOnShowSecKillItemCount(int status);

	public List<SeckillItem> getReadyToShelfSecKillItem(int catid, int status, int page);
	
	public List<SeckillItem> getOnShelfSecKillItem(int catid, int status, int page);

	public List<SeckillItem> getOnKillSecKillItem(int catid, int status, int page);

	public List<SeckillItem> getOffKillSecKillItem(int catid, int status, int page);

	public List<SeckillItem> getOffShelfSecKillItem(int catid, int status, int page);

	public int getSecKillItemCount(int status);
	
	public int getReadyToShelfSecKillItemCount(int status);
	
	public int getOffShelfSecKillItemCount(int status);
	
	public int getOnShelfSecKillItemCount(int status);
	
	public int getOnKillSecKillItemCount(int status);
	
	public int getOffKillSecKillItemCount(int status);

	/**
	 * Deletes by a boxed Long, while getItemById takes a primitive long.
	 */
	public void deleteItemById(Long itemId);

	public List<SeckillItem> getSeckillItemsByCategoryId(long catId);

	public List<SeckillItem> getItemByCategoryIdAndItemId(
			long secItemCatId, long secItemId);
}
