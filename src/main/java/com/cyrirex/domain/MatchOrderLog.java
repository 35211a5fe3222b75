/*
 * Serializable log row for a manual match. It holds the trade id, the user id it was matched to, a
 * text content and the creation time.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A log row written when an order is matched to a user by hand.
 */
public class MatchOrderLog implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long tradeId;
	private Long userId;
	/**
	 * content is free text stored as given.
	 */
	private String content;
	/**
	 * created stores the caller's Date object itself, not a copy.
	 */
	private Date created;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
}
