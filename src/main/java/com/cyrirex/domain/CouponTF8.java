package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A coupon offered for an item.
 */
public class CouponTF8 implements Serializable {
	/**
	 * Fixed version id, so serialized instances survive compatible class changes.
	 */
	private static final long serialVersionUID = 1L;
}
