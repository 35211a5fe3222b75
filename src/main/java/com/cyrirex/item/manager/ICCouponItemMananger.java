package com.cyrirex.item.manager;

import com.cyrirex.item.domain.CouponItem;

/**
 * Coupons attached to items.
 */
public interface ICCouponItemMananger {

	/** The item's coupon (cached for a while), or null. */
	CouponItem getCouponItemByItemIdFromCache(long itemId);
}
