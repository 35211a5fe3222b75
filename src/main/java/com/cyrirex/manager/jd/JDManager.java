/*
 * Declares JD union calls: building a click URL from an origin URL, outer code and channel, and
 * trade and settlement reports for a request time.
 */
package com.cyrirex.manager.jd;

import com.cyrirex.fanli.domain.mall.JdTrade;
import com.cyrirex.fanli.domain.mall.JdTradeSettlement;

import java.util.List;

/** JD union orders, commissions and click URLs. */
public interface JDManager {

	String getJDClickUrl(String originUrl, String outerCode, String channel);
	List<JdTrade> getJDTradesReport(String requestTime);
	List<JdTradeSettlement> getJDTradeSettlementReport(String requestTime);

}
