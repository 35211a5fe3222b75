/*
 * Fetches an item's coupon through an iBatis statement keyed by the boxed item id, casting the
 * single row returned to CouponItem.
 */
package com.cyrirex.item.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.item.dao.ICCouponItemDAO;
import com.cyrirex.item.domain.CouponItem;

/**
 * iBatis implementation of ICCouponItemDAO on the default database.
 */
public class ICCouponItemDAOImpl extends BaseDao implements ICCouponItemDAO {

	public CouponItem getCouponItemByItemId(long itemId) {
		return (CouponItem) super.queryForObject("ICCouponItemDAO.getCouponItemByItemId", Long.valueOf(itemId));
	}
}
