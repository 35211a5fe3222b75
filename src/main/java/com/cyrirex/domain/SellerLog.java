/*
 * Holds one seller-app log entry as a serializable bean: the seller's id and the logged text.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A log entry of a seller's actions in the seller app.
 */
public class SellerLog implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so it stays null until a value is assigned, while sellerId is primitive and defaults
	 * to 0.
	 */
	private Long id;
	private long sellerId;
	private String content;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getSellerId() {
		return sellerId;
	}

	public void setSellerId(long sellerId) {
		this.sellerId = sellerId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
