package com.cyrirex.fanli.dao;

import com.cyrirex.fanli.domain.mall.JdTrade;

/**
 * Orders reported by the JD union.
 */
public interface JdTradeDAO {

	JdTrade getJdTradeByTradeId(Long tradeId);

	void addJdTrade(JdTrade jdTrade);

	/**
	 * The int result is the count of rows written; 0 means none matched.
	 */
	int updateJdTrade(JdTrade jdTrade);
}
