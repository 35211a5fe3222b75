/*
 * Builds a parameter map from tradeId and adsId, plus itemId for items, and passes it to the named
 * statement on the default template. Entities are passed as they are. Counts return how many rows
 * hold a key, so 0 means none is stored yet. Only updateDMTradeWithSettlementDMTradeByTradeId
 * hands its row count back.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.DuoMaiMallDAO;
import com.cyrirex.domain.mall.DMItem;
import com.cyrirex.domain.mall.DMTrade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DAO for Duomai trades, their items and their settlement rows, on the default data source; a
 * trade is keyed by its Duomai order number (tradeId) and advertiser id (adsId).
 */
public class DuoMaiMallDAOImpl extends BaseDao implements DuoMaiMallDAO {

	@Override
	public void addDMItem(DMItem dMItem) {
		this.getSqlMapClientTemplate().insert("addDMItem", dMItem);
	}

	@Override
	public int countDMItemByTradeIdAndAdsIdAndItemId(String tradeId, Long adsId, String itemId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tradeId", tradeId);
		params.put("adsId", adsId);
		params.put("itemId", itemId);
		// The result is cast to Integer and unboxed, so the statement must return an Integer. A
		// null throws NullPointerException, unlike BaseDao.queryForCount, which maps null to 0.
		return (Integer) this.getSqlMapClientTemplate().queryForObject("countDMItemByTradeIdAndAdsIdAndItemId", params);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<DMItem> getDMItemByTradeIdAndAdsId(String tradeId, Long adsId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tradeId", tradeId);
		params.put("adsId", adsId);
		// Both keys must match, and an empty list means no items are stored for that trade.
		return this.getSqlMapClientTemplate().queryForList("getDMItemByTradeIdAndAdsId", params);
	}

	@Override
	public void addDMTrade(DMTrade dMTrade) {
		this.getSqlMapClientTemplate().insert("addDMTrade", dMTrade);
	}

	@Override
	public void updateDMTrade(DMTrade dMTrade) {
		this.getSqlMapClientTemplate().update("updateDMTrade", dMTrade);
	}

	@Override
	public int countDMTradeByTradeIdAndAdsId(String tradeId, Long adsId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tradeId", tradeId);
		params.put("adsId", adsId);
		return (Integer) this.getSqlMapClientTemplate().queryForObject("countDMTradeByTradeIdAndAdsId", params);
	}

	@Override
	public DMTrade getDMTradeByTradeIdAndAdsId(String tradeId, Long adsId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tradeId", tradeId);
		params.put("adsId", adsId);
		// Expects at most one trade per tradeId and adsId pair. None gives null, and several make
		// iBatis raise an error.
		return (DMTrade) this.getSqlMapClientTemplate().queryForObject("getDMTradeByTradeIdAndAdsId", params);
	}

	@Override
	public DMTrade getDMTradeByTfbTradeId(Long tfbTradeId) {
		// Uses tfbTradeId instead of the tradeId and adsId pair, and returns null when no trade
		// matches.
		return (DMTrade) this.getSqlMapClientTemplate().queryForObject("getDMTradeByTfbTradeId", tfbTradeId);
	}

	@Override
	public void addSettleMentDMTrade(DMTrade dMTrade) {
		this.getSqlMapClientTemplate().insert("addSettleMentDMTrade", dMTrade);
	}

	@Override
	public int countSettleMentDMTradeByTradeIdAndAdsId(String tradeId, Long adsId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("tradeId", tradeId);
		params.put("adsId", adsId);
		// Checks the settlement rows written by addSettleMentDMTrade, not the trade rows, with the
		// same Integer unboxing rule.
		return (Integer) this.getSqlMapClientTemplate().queryForObject("countSettleMentDMTradeByTradeIdAndAdsId", params);
	}

	@Override
	public int updateDMTradeWithSettlementDMTradeByTradeId(DMTrade dMTrade) {
		// A result of 0 tells the caller that no trade row matched.
		return this.getSqlMapClientTemplate().update("updateDMTradeWithSettlementDMTradeByTradeId", dMTrade);
	}
}
