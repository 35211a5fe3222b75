/*
 * Queries high-rebate item entries through iBatis statements. The list and count statements share
 * one parameter map built by conditions, so a page and its total are filtered alike. The list adds
 * paging keys only when a page size is given. The lookup by item and time passes a two-key map,
 * and the active-id query takes the time alone.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.item.dao.ICItemTF8DAO;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.query.ItemTF8QueryParam;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * iBatis implementation of ICItemTF8DAO on the default database. The query conditions go to the
 * statements as a map; a null condition does not filter.
 */
public class ICItemTF8DAOImpl extends BaseDao implements ICItemTF8DAO {

	@SuppressWarnings("unchecked")
	public List<ItemTF8> getActiveItemTF8List(ItemTF8QueryParam param, Date now, int start, int pageSize) {
		Map<String, Object> params = conditions(param, now);
		// With no page size, start and pageSize stay out of the map, which per the interface
		// returns every row.
		if (pageSize > 0) {
			// A negative start is clamped to the first row, e.g. -5 becomes 0.
			params.put("start", Integer.valueOf(start < 0 ? 0 : start));
			params.put("pageSize", Integer.valueOf(pageSize));
		}
		return super.queryForList("ICItemTF8DAO.getActiveItemTF8List", params);
	}

	public int countActiveItemTF8(ItemTF8QueryParam param, Date now) {
		return super.queryForCount("ICItemTF8DAO.countActiveItemTF8", conditions(param, now));
	}

	@SuppressWarnings("unchecked")
	public List<Long> getActiveItemIds(Date now) {
		return super.queryForList("ICItemTF8DAO.getActiveItemIds", now);
	}

	public ItemTF8 getItemTF8ByItemIdAndTime(Long itemId, Date time) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("itemId", itemId);
		params.put("time", time);
		return (ItemTF8) super.queryForObject("ICItemTF8DAO.getItemTF8ByItemIdAndTime", params);
	}

	/**
	 * Every condition key is put, null or not, so the statements always see the same key set;
	 * param itself must be non-null.
	 */
	private static Map<String, Object> conditions(ItemTF8QueryParam param, Date now) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("now", now);
		params.put("promCategoryCode", param.getPromCategoryCode());
		params.put("categoryId", param.getCategoryId());
		params.put("subCategoryId", param.getSubCategoryId());
		// Zero or negative category codes are dropped here so they match any category, e.g. 0
		// becomes null.
		params.put("mmsCategoryCode", positive(param.getMmsCategoryCode()));
		params.put("mmsSubCategoryCode", positive(param.getMmsSubCategoryCode()));
		params.put("showPositionFlag", param.getShowPositionFlag());
		params.put("featuredFlag", param.getFeaturedFlag());
		params.put("hot", param.getHot());
		params.put("showAtIndex", param.getShowAtIndex());
		params.put("startPrice", param.getStartPrice());
		params.put("endPrice", param.getEndPrice());
		return params;
	}

	/** Category code 0 means "any category". */
	private static Long positive(Long code) {
		return code == null || code.longValue() <= 0 ? null : code;
	}
}
