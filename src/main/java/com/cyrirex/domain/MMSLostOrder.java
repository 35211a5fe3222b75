/*
 * Serializable record of a lost MMS order. It links a trade, a user and an item by Long ids and
 * carries a status code and comments.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A lost order reported for the MMS app, kept for back-office follow-up.
 */
public class MMSLostOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * The trade, user and item ids are independent Longs. Each may be null, and nothing here
	 * checks that they belong together.
	 */
	private Long tradeId;
	private Long userId;
	private Long itemId;
	/**
	 * status is an Integer whose values are not defined here, and it is null until set.
	 */
	private Integer status;
	private String comments;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTradeId() {
		return tradeId;
	}

	public void setTradeId(Long tradeId) {
		this.tradeId = tradeId;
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

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
