package com.cyrirex.domain.activity.db12;

import java.io.Serializable;

/**
 * A Double-12 order a user exchanged for a red pocket; one per order number.
 */
public class OrderRedPocketExchangeRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Ids are primitives, so an unsaved record reads 0 rather than null.
	 */
	private long id;
	private long orderNo;
	private long userId;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(long orderNo) {
		this.orderNo = orderNo;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
