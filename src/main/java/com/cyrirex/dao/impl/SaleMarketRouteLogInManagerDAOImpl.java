/*
 * Looks up and updates sale market route log rows for the manager side. Each lookup packs its
 * arguments into a small map that is handed to a named statement. The invitee and inviter lookups
 * bind the same four parameters and differ only in the statement they run. Other methods check
 * whether an inviter has a successful log, attach a trade id, find a log by trade id, or set a
 * log's status.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.SaleMarketRouteLogInManagerDAO;
import com.cyrirex.domain.sale.SaleMarketRouteLog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SaleMarketRouteLogInManagerDAOImpl extends BaseDao implements
		SaleMarketRouteLogInManagerDAO {

	@Override
	public SaleMarketRouteLog getSaleMarketRouteLogForInvitee(long userId,
			long itemId, Date orderCreateTime) {
		// A capacity of 8 with a load factor of 1 holds the four entries without resizing.
		Map<String, Object> params = new HashMap<String, Object>(8, 1f);
		params.put("userId", userId);
		params.put("itemId", itemId);
		// Wraps the id in commas, so item 42 is bound as ",42," next to the plain itemId.
		params.put("itemIds", new StringBuilder(",").append(itemId)
				.append(",").toString());
		params.put("orderCreateTime", orderCreateTime);
		return (SaleMarketRouteLog) super.queryForObject(
				"getSaleMarketRouteLogForInvitee_InManager", params);
	}

	@Override
	public SaleMarketRouteLog getSaleMarketRouteLogForInviter(long userId,
			long itemId, Date orderCreateTime) {
		Map<String, Object> params = new HashMap<String, Object>(8, 1f);
		params.put("userId", userId);
		params.put("itemId", itemId);
		params.put("itemIds", new StringBuilder(",").append(itemId)
				.append(",").toString());
		params.put("orderCreateTime", orderCreateTime);
		return (SaleMarketRouteLog) super.queryForObject(
				"getSaleMarketRouteLogForInviter_InManager", params);
	}

	@Override
	public boolean existsSuccessSaleMarketRouteLogForInvitor(long userId) {
		// Only the presence of a row matters here: any non-null result means the log exists.
		Object obj = super.queryForObject(
				"existsSuccessSaleMarketRouteLogForInvitor_InManager", userId);
		if (obj != null) {
			return true;
		}
		return false;
	}

	@Override
	public void updateSaleMarketRouteLogTradeId(long id, long tradeId) {
		// A capacity of 2 with a load factor of 1 holds exactly these two entries.
		Map<String, Object> params = new HashMap<String, Object>(2, 1f);
		params.put("id", id);
		params.put("tradeId", tradeId);
		super.update("updateSaleMarketRouteLogTradeId_InManager", params);
	}

	@Override
	public SaleMarketRouteLog getSaleMarketRouteLogByTradeId(long userId,
			long itemId, long tradeId) {
		Map<String, Object> params = new HashMap<String, Object>(3, 1f);
		params.put("userId", userId);
		params.put("itemId", itemId);
		params.put("tradeId", tradeId);
		return (SaleMarketRouteLog) super.queryForObject(
				"getSaleMarketRouteLogByTradeId_InManager", params);
	}

	@Override
	public void updateSaleMarketRouteLogStatus(long id,
			SaleMarketRouteLog.SaleMarketRouteLogStatus status) {
		Map<String, Object> params = new HashMap<String, Object>(2, 1f);
		params.put("id", id);
		// Binds the enum's status code rather than the enum itself.
		params.put("status", status.getStatus());
		super.update("updateSaleMarketRouteLogStatus_InManager", params);
	}

}
