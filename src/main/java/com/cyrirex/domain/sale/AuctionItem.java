/*
 * Serializable link between an auction activity (actId) and an item (itemId), with its own row id;
 * all three are nullable Long values stored as given.
 */
package com.cyrirex.domain.sale;

import java.io.Serializable;

/**
 * An item taking part in an auction activity.
 */
public class AuctionItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long actId;
	private Long itemId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getActId() {
		return actId;
	}

	public void setActId(Long actId) {
		this.actId = actId;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}
}
