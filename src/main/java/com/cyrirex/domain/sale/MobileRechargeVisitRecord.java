package com.cyrirex.domain.sale;

import java.io.Serializable;

/**
 * A user's visit to a mobile recharge item, later tied to the order it led to.
 */
public class MobileRechargeVisitRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive id reads 0 until assigned.
	 */
	private long id;
	private Long userId;
	private Long itemId;
	/**
	 * Null until the visit is tied to an order; set afterwards, once the order is known.
	 */
	private Long tradeId;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Long getTradeId() {
		return tradeId;
	}

	public void setTradeId(Long tradeId) {
		this.tradeId = tradeId;
	}
}
