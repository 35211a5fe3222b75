/*
 * Serializable pair of a user id and an item id for one cart entry.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An item in a user's mobile shopping cart.
 */
public class MobileCart implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both ids are Longs, so either may be null.
	 */
	private Long userId;
	private Long itemId;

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
}
