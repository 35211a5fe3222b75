/*
 * Serializable bean of one item click: the item id, the user id and the click time. Both ids are
 * boxed, so a click with no user holds null for the user id.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A click on an item from the iPad app.
 */
public class IpadItemClickLog implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long itemId;
	private Long userId;
	private Date clickTime;

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Date getClickTime() {
		return clickTime;
	}

	public void setClickTime(Date clickTime) {
		this.clickTime = clickTime;
	}
}
