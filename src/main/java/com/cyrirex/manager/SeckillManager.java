package com.cyrirex.manager;

import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.SeckillItem;
import com.cyrirex.item.manager.ICTf8RateConfigManager;

import java.util.Date;
import java.util.List;

/** Seckill items. */
public interface SeckillManager {

	/**
	 * Setter declared on the interface, so any holder of this type can replace the rate config
	 * manager.
	 */
	void setiCTf8RateConfigManager(ICTf8RateConfigManager iCTf8RateConfigManager);
	List<SeckillItem> getAssignSeckillItems(Date assignDate, Date firstDate, Date lastDate);
	List<SeckillItem> getSeckillItemsByDate(Date assignDate, Date firstDate, Date lastDate);
	/**
	 * Overload selecting by an int hour value instead of a first and last date.
	 */
	List<SeckillItem> getSeckillItemsByDate(Date assignDate, int hourValue);
	List<SeckillItem> getSingleSeckillItemsByDate(Date assignDate, Date firstDate, Date lastDate);
	void modifySeckillItem(SeckillItem seckillItem) throws Exception;
	void offShelfSeckillItem(Long id, String reason) throws Exception;
	/**
	 * Three paged overloads share type, pageIndex and pageSize and differ by filter: status, boxed
	 * item id, or seller name.
	 */
	PageBean<SeckillItem> getSeckillItem(int type, SeckillItem.SecKillStatus status, int pageIndex,
			int pageSize);
	PageBean<SeckillItem> getCurrentOnShelf(int type, int pageIndex, int pageSize);
	void addSeckillItem(SeckillItem seckillItem) throws Exception;
	PageBean<SeckillItem> getSeckillItem(int type, Long itemId, int pageIndex, int pageSize);
	PageBean<SeckillItem> getSeckillItem(int type, String seller, int pageIndex, int pageSize);
	SeckillItem getSeckillItemById(Long id);
	void deleteSeckillItemById(Long id);
	List<SeckillItem> getSeckillItemsByCategoryId(long categoryId);
	/**
	 * Count counterpart of getCurrentOnShelf for the same int type.
	 */
	int countCurrentOnShelf(int type);

}
