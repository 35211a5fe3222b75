/*
 * Maps seckill item reads and writes onto named iBATIS statements through the Spring
 * SqlMapClientTemplate inherited from BaseDao, so no SQL appears in this class. Each method packs
 * its arguments into a parameter object, usually a HashMap whose keys must match the names the
 * mapped statement reads. It then casts the untyped result back to SeckillItem, a List or an
 * Integer. The day queries turn one Date into begin and end day strings, paged listings pass an
 * offset and a length, and the count methods take the same "type" filter value as the listings so
 * a caller can size pages.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.SeckillItemDAO;
import com.cyrirex.domain.SeckillItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeckillItemDAOImpl extends BaseDao implements SeckillItemDAO {

	/**
	 * Sends the whole item to the "addSkItem" statement through update() rather than insert(), so
	 * no generated key comes back and the returned row count is dropped.
	 */
	public void addItem(SeckillItem sItem) {
		super.getSqlMapClientTemplate().update("addSkItem", sItem);
	}

	public void updateItem(SeckillItem sItem) {
		super.getSqlMapClientTemplate().update("updateSkItem", sItem);
	}

	/**
	 * The id is boxed to a Long as the sole parameter, and the method returns null when the
	 * statement finds no row.
	 */
	public SeckillItem getItemById(long id) {
		return (SeckillItem) super.getSqlMapClientTemplate()
				.queryForObject("getSkItemById", id);
	}

	/**
	 * Builds a one-day window as yyyy-MM-dd strings, so any time of day in the argument is
	 * dropped. timeBegin is the given date's day and timeEnd is the next day. Calendar.add rolls
	 * over month and year ends, so the last day of a month gives the first day of the next month
	 * as timeEnd. Both Calendar and the formatter use the JVM's default time zone.
	 */
	public List<SeckillItem> getItemInDay(Date date) {
		Map<String, Object> params = new HashMap<String, Object>();
		// A new formatter is created on each call, so no SimpleDateFormat instance is shared
		// between calls.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cld = Calendar.getInstance();
		cld.setTime(date);
		params.put("timeBegin", sdf.format(cld.getTime()));
		// This must run after timeBegin is formatted, because it moves the same Calendar forward
		// by one day.
		cld.add(Calendar.DAY_OF_MONTH, 1);
		params.put("timeEnd", sdf.format(cld.getTime()));
		return (List<SeckillItem>) super.getSqlMapClientTemplate()
				.queryForList("getSkItemListInTimeRange", params);
	}

	/**
	 * Uses the same one-day window as getItemInDay, with categoryId added as a further key.
	 */
	public List<SeckillItem> getItemByDateAndCategoryId(Date date,
			int categoryId) {
		Map<String, Object> params = new HashMap<String, Object>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cld = Calendar.getInstance();
		cld.setTime(date);
		params.put("timeBegin", sdf.format(cld.getTime()));
		cld.add(Calendar.DAY_OF_MONTH, 1);
		params.put("timeEnd", sdf.format(cld.getTime()));
		params.put("categoryId", categoryId);
		return (List<SeckillItem>) super
				.getSqlMapClientTemplate()
				.queryForList("getSkItemListByTimeRangeAndCategoryId", params);
	}

	/**
	 * Takes the same parameters as getItemByDateAndCategoryId and differs only in the statement
	 * name; any ordering by price and score is left to that statement.
	 */
	@Override
	public List<SeckillItem> getItemByDateAndCategoryIdOrderyByPriceAndScore(
			Date date, int categoryId) {
		Map<String, Object> params = new HashMap<String, Object>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cld = Calendar.getInstance();
		cld.setTime(date);
		params.put("timeBegin", sdf.format(cld.getTime()));
		cld.add(Calendar.DAY_OF_MONTH, 1);
		params.put("timeEnd", sdf.format(cld.getTime()));
		params.put("categoryId", categoryId);
		return (List<SeckillItem>) super
				.getSqlMapClientTemplate()
				.queryForList("getSkItemListByTimeRangeAndCategoryIdOrderByPriceAndScore", params);
	}

	/**
	 * Reuses the statement of getItemByDateAndCategoryId but passes the bounds as Date objects
	 * instead of day strings, so any time of day in begin and end reaches the statement unchanged.
	 */
	public List<SeckillItem> getItemByTimeAndCategoryId(Date begin, Date end,
			int categoryId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("timeBegin", begin);
		params.put("timeEnd", end);
		params.put("categoryId", categoryId);
		return (List<SeckillItem>) super
				.getSqlMapClientTemplate()
				.queryForList("getSkItemListByTimeRangeAndCategoryId", params);
	}

	/**
	 * start is passed through as a row offset and size goes under the key "length", with no
	 * page-number arithmetic here. For example, the third page of 20 rows needs start 40. The
	 * listing methods below send the same three keys.
	 */
	public List<SeckillItem> getSecKillItem(int type, int start, int size) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("start", start);
		params.put("length", size);
		return (List<SeckillItem>) super.getSqlMapClientTemplate()
				.queryForList("getSecKillItem", params);
	}
	
	public List<SeckillItem> getReadyToShelfSecKillItem(int type, int start, int size) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("start", start);
		params.put("length", size);
		return (List<SeckillItem>) super.getSqlMapClientTemplate()
				.queryForList("getReadyToShelfSecKillItem", params);
	}

	public List<SeckillItem> getOnShelfSecKillItem(int type, int start, int size) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("start", start);
		params.put("length", size);
		return (List<SeckillItem>) super.getSqlMapClientTemplate()
				.queryForList("getOnShelfSecKillItem", params);
	}

	public List<SeckillItem> getOnKillSecKillItem(int type, int start, int size) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("start", start);
		params.put("length", size);
		return (List<SeckillItem>) super.getSqlMapClientTemplate()
				.queryForList("getOnKillSecKillItem", params);
	}

	public List<SeckillItem> getOffKillSecKillItem(int type, int start, int size) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("start", start);
		params.put("length", size);
		return (List<SeckillItem>) super.getSqlMapClientTemplate()
				.queryForList("getOffKillSecKillItem", params);
	}

	public List<SeckillItem> getOffShelfSecKillItem(int type, int start, int size) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("start", start);
		params.put("length", size);
		return (List<SeckillItem>) super.getSqlMapClientTemplate()
				.queryForList("getOffShelfSecKillItem", params);
	}

	/**
	 * The filter value goes under the key "type", the same key the listings use. The Integer
	 * result is unboxed, so a null result throws NullPointerException.
	 */
	public int getSecKillItemCount(int detiny) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", detiny);
		return (Integer) super.getSqlMapClientTemplate().queryForObject(
				"getSecKillItemCount", params);
	}
	
	public int getReadyToShelfSecKillItemCount(int detiny) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", detiny);
		return (Integer) super.getSqlMapClientTemplate().queryForObject(
				"getReadyToShelfSecKillItemCount", params);
	}

	public int getOffShelfSecKillItemCount(int detiny) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", detiny);
		return (Integer) super.getSqlMapClientTemplate().queryForObject(
				"getOffShelfSecKillItemCount", params);
	}

	public int getOnShelfSecKillItemCount(int detiny) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", detiny);
		return (Integer) super.getSqlMapClientTemplate().queryForObject(
				"getOnShelfSecKillItemCount", params);
	}

	public int getOnKillSecKillItemCount(int detiny) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", detiny);
		return (Integer) super.getSqlMapClientTemplate().queryForObject(
				"getOnKillSecKillItemCount", params);
	}

	public int getOffKillSecKillItemCount(int detiny) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", detiny);
		return (Integer) super.getSqlMapClientTemplate().queryForObject(
				"getOffKillSecKillItemCount", params);
	}

	/**
	 * Sends the same type, start and length keys as getSecKillItem.
	 */
	public List<SeckillItem> getOnShowSecKillItem(int type, int start, int size) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("start", start);
		params.put("length", size);
		return (List<SeckillItem>) super.getSqlMapClientTemplate()
				.queryForList("getOnShowSecKillItem", params);
	}

	public int getOnShowSecKillItemCount(int detiny) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", detiny);
		return (Integer) super.getSqlMapClientTemplate().queryForObject(
				"getOnShowSecKillItemCount", params);
	}

	/**
	 * Sends the shared "getSecKillItem" statement with an extra itemId key, so any narrowing by
	 * item depends on how that statement reads the key.
	 */
	@Override
	public List<SeckillItem> getSecKillItemByItemId(int type, Long itemId, int start, int size) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("itemId", itemId);
		params.put("start", start);
		params.put("length", size);
		return (List<SeckillItem>) super.getSqlMapClientTemplate()
				.queryForList("getSecKillItem", params);
	}
	
	/**
	 * Count counterpart of getSecKillItemByItemId, which adds itemId to the "getSecKillItemCount"
	 * parameters.
	 */
	@Override
	public int getSecKillItemCountByItemId(int detiny, Long itemId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", detiny);
		params.put("itemId", itemId);
		return (Integer) super.getSqlMapClientTemplate().queryForObject(
				"getSecKillItemCount", params);
	}
	
	/**
	 * The seller string is stored under the key "shopTitle" and sent to the shared
	 * "getSecKillItem" statement along with the paging keys.
	 */
	@Override
	public List<SeckillItem> getSecKillItemBySeller(int type, String seller, int start,
			int size) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("shopTitle", seller);
		params.put("start", start);
		params.put("length", size);
		return (List<SeckillItem>) super.getSqlMapClientTemplate()
				.queryForList("getSecKillItem", params);
	}
	
	/**
	 * Only the "type" and "shopTitle" keys reach the count statement.
	 */
	@Override
	public int getSecKillItemCountBySeller(int type, String seller, int start,
			int size) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("shopTitle", seller);
		return (Integer) super.getSqlMapClientTemplate().queryForObject(
				"getSecKillItemCount", params);
	}

	@Override
	public void deleteItemById(Long id) {
		super.getSqlMapClientTemplate().delete("deleteItemById", id);
	}

	@Override
	public List<SeckillItem> getSeckillItemsByCategoryId(long categoryId){
		// Returns the raw list from queryForList without a cast, with categoryId boxed to a Long.
		return super.getSqlMapClientTemplate().queryForList("getSeckillItemsByCategoryId",categoryId);
	}
	
	/**
	 * subCategoryId goes under the key "categoryId", and tbItemId goes under its own name.
	 */
	public List<SeckillItem> getItemByCategoryIdAndItemId(long subCategoryId,long tbItemId){
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("categoryId", subCategoryId);
		params.put("tbItemId", tbItemId);
		return (List<SeckillItem>) super.getSqlMapClientTemplate().queryForList("getItemByCategoryIdAndItemId", params);
	}
}
