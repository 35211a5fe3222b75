package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.ItemRatesDAO;
import com.cyrirex.domain.ItemRates;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * DAO for the crawled Taoke rate of each item with the highest and lowest rate seen, on the
 * default data source.
 */
public class ItemRatesDAOImpl extends BaseDao implements ItemRatesDAO {

	@Override
	public void addItemRates(ItemRates itemRates) {
		// Stores a new rate row for the item.
		this.getSqlMapClientTemplate().insert("addItemRates", itemRates);
	}

	/**
	 * Raises the stored highest rate to maxRates when maxRates is higher.
	 */
	@Override
	public void updateMaxRates(Long itemId, int maxRates) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("itemId", itemId);
		// The key is tkRateMax, not maxRates; the statement reads that name.
		params.put("tkRateMax", maxRates);
		this.getSqlMapClientTemplate().update("updateMaxRates", params);
	}

	/**
	 * Lowers the stored lowest rate to minRates when minRates is lower.
	 */
	@Override
	public void updateMinRates(Long itemId, int minRates) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("itemId", itemId);
		// The key is tkRateMin, matching the statement's parameter name.
		params.put("tkRateMin", minRates);
		this.getSqlMapClientTemplate().update("updateMinRates", params);
	}

	@Override
	public int getItemRatesByItemId(Long itemId, Date selectedAt) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("itemId", itemId);
		// The rate row is chosen by the item and the selectedAt time.
		params.put("selectedAt", selectedAt);
		// An item without a rate row gives 0.
		return super.queryForCount("getItemRatesByItemId", params);
	}
}
