package com.cyrirex.manager;

import com.cyrirex.fanli.domain.Fanli;

/** Extra rebates of mobile recharge orders. */
public interface MobileRechargeFanliManager {

	/**
	 * Returns a boolean, and the save flag is passed in by the caller.
	 */
	boolean updateFanliForMobileRecharge(Fanli fanli, boolean save);
	/**
	 * The check takes the item id as well as the user and trade ids.
	 */
	boolean existsMobileRechargeRecordByUserIdTradeId(long userId, long tradeId, long itemId);

}
