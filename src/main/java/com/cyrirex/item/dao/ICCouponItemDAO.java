package com.cyrirex.item.dao;

import com.cyrirex.item.domain.CouponItem;

/**
 * Coupons attached to items.
 */
public interface ICCouponItemDAO {

	/** The item's coupon that ends last, or null. */
	CouponItem getCouponItemByItemId(long itemId);
}
