package com.cyrirex.fanli.manager;

import com.cyrirex.fanli.domain.mall.JdTrade;
import com.cyrirex.fanli.domain.mall.JdTradeSettlement;

/**
 * Stores the orders and settlements the JD union reports.
 */
public interface FCJdManager {

	/**
	 * Stores a reported order (new or changed) and returns it with its site trade id and its
	 * estimated commission filled in.
	 */
	JdTrade addOrUpdateJdTrade(JdTrade jdTrade);

	/**
	 * Stores a reported settlement (new or changed) and returns it with its site trade id.
	 */
	JdTradeSettlement addOrUpdateJdTradeSettlement(JdTradeSettlement jdTradeSettlement);
}
