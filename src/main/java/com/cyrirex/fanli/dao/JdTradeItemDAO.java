package com.cyrirex.fanli.dao;

import com.cyrirex.fanli.domain.mall.JdTradeItem;

import java.util.List;

/**
 * Item lines (SKUs) of JD orders.
 */
public interface JdTradeItemDAO {

	/**
	 * All SKU lines of one order; updates go by trade and SKU.
	 */
	List<JdTradeItem> getJdTradeItemsByTradeId(Long tradeId);

	void addJdTradeItem(JdTradeItem jdTradeItem);

	/** Rewrites the line of the same trade and SKU. */
	int updateJdTradeItem(JdTradeItem jdTradeItem);
}
