package com.cyrirex.item.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A coupon attached to an item, with the time it stops being valid.
 */
public class CouponItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; the coupon stops being valid at this time.
	 */
	private Date endTime;

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
