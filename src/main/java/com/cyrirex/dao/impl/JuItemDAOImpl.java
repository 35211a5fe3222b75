package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.JuItemDAO;
import com.cyrirex.domain.JuCatRate;
import com.cyrirex.domain.JuItemDetail;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DAO for the daily Juhuasuan item detail rows (one row per item and day) and the Ju category
 * rates, on the default data source.
 */
public class JuItemDAOImpl extends BaseDao implements JuItemDAO {

	@Override
	public void addJuItemDetail(JuItemDetail juItemDetail) {
		// Adds a new row for the item and day.
		this.getSqlMapClientTemplate().insert("addJuItemDetail", juItemDetail);
	}

	@Override
	public void updateCurrentDateJuItemDetailByItemId(JuItemDetail juItemDetailCurDate) {
		// Changes the item's row for the current date.
		this.getSqlMapClientTemplate().update("updateCurrentDateJuItemDetailByItemId", juItemDetailCurDate);
	}

	@Override
	public JuItemDetail getJuItemDetailByIdAndDate(long itemId, Date searchDate) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("itemId", itemId);
		// Any time of the wanted day: the statement matches the row of that day.
		params.put("searchDate", searchDate);
		return (JuItemDetail) this.getSqlMapClientTemplate().queryForObject("getJuItemDetailByIdAndDate", params);
	}

	@Override
	public JuItemDetail getCurrentDateJuItemDetailByItemId(long itemId) {
		// Returns null when the item has no row for today.
		return (JuItemDetail) this.getSqlMapClientTemplate().queryForObject("getCurrentDateJuItemDetailByItemId",
				itemId);
	}

	@Override
	public JuCatRate getJuCatRateByCatName(String catName) {
		// Returns null when no rate exists for the category name.
		return (JuCatRate) this.getSqlMapClientTemplate().queryForObject("getJuCatRateByCatName", catName);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Long> getTodayJuItemIds() {
		// Returns an empty list when no items exist for today.
		return this.getSqlMapClientTemplate().queryForList("getTodayJuItemIds");
	}
}
