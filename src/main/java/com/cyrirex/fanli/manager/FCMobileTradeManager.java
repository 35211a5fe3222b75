package com.cyrirex.fanli.manager;

import com.cyrirex.fanli.domain.MobileUserOrder;

/**
 * Orders that app users asked to track.
 */
public interface FCMobileTradeManager {

	/**
	 * Both methods treat a parent trade id of 0 or less as no order.
	 */
	MobileUserOrder getMobileUserOrderbyParentId(long parentTradeId);

	int updateStatusByParentTradeId(long parentTradeId, String status);
}
