package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A recommendation attached to a coupon guide entry.
 */
public class CouponCategoryRecommend implements Serializable {
	private static final long serialVersionUID = 1L;
}
