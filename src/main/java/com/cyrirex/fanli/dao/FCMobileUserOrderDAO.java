package com.cyrirex.fanli.dao;

import com.cyrirex.fanli.domain.MobileUserOrder;

/**
 * Orders app users asked to track.
 */
public interface FCMobileUserOrderDAO {

	MobileUserOrder getMobileUserOrderByParentTradeId(long parentTradeId);

	/**
	 * status is a free string, written on the order found by its parent trade id.
	 */
	int updateStatusByParentTradeId(long parentTradeId, String status);
}
