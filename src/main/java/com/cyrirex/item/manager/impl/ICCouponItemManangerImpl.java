package com.cyrirex.item.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.item.dao.ICCouponItemDAO;
import com.cyrirex.item.domain.CouponItem;
import com.cyrirex.item.manager.ICCouponItemMananger;

/**
 * Coupons attached to items, read from the coupon table and cached for ten minutes.
 */
public class ICCouponItemManangerImpl implements ICCouponItemMananger {

	private ICCouponItemDAO iCCouponItemDAO;

	public void setiCCouponItemDAO(ICCouponItemDAO iCCouponItemDAO) {
		this.iCCouponItemDAO = iCCouponItemDAO;
	}

	/**
	 * Cached for 600 seconds, so a change to a coupon can take up to ten minutes to show.
	 */
	@CacheData(interval = 600)
	public CouponItem getCouponItemByItemIdFromCache(long itemId) {
		// Ids of 0 or less return null without a query.
		if (itemId <= 0) {
			return null;
		}
		return iCCouponItemDAO.getCouponItemByItemId(itemId);
	}
}
