/*
 * Stores and reads trade records and their line items, each looked up by order ID, by passing the
 * object or ID straight to named statements through the BaseDao helpers. The update methods return
 * the changed-row count; the add methods return nothing.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.ShangZhuangDAO;
import com.cyrirex.domain.mall.b2c.ShangZhuangTrade;
import com.cyrirex.domain.mall.b2c.ShangZhuangTradeItem;

import java.util.List;

public class ShangZhuangDAOImpl extends BaseDao implements ShangZhuangDAO {

	@Override
	public void addShangZhuangTrade(ShangZhuangTrade shangZhuangTrade) {
		super.insert("addShangZhuangTrade", shangZhuangTrade);
	}
	
	@Override
	public int updateShangZhuangTrade(ShangZhuangTrade shangZhuangTrade) {
		return super.update("updateShangZhuangTrade", shangZhuangTrade);
	}
	
	@Override
	public ShangZhuangTrade getShangZhuangTradeByOrderId(Long orderId) {
		// Cast to ShangZhuangTrade, so the named statement must map its row to that type; a
		// missing row yields whatever queryForObject gives for no match.
		return (ShangZhuangTrade) super.queryForObject("getShangZhuangTradeByOrderId", orderId);
	}

	@Override
	public void addShangZhuangTradeItem(
			ShangZhuangTradeItem shangZhuangTradeItem) {
		super.insert("addShangZhuangTradeItem", shangZhuangTradeItem);
	}
	
	@Override
	public int updateShangZhuangTradeItem(ShangZhuangTradeItem shangZhuangTradeItem) {
		return super.update("updateShangZhuangTradeItem", shangZhuangTradeItem);
	}
	
	@Override
	public List<ShangZhuangTradeItem> getShangZhuangTradeItemListByOrderId(
			Long orderId) {
		// Returns every item row for the order as the statement lists them; the caller does not
		// pick an order or limit here.
		return super.queryForList("getShangZhuangTradeItemListByOrderId", orderId);
	}

}
