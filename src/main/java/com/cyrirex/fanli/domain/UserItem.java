package com.cyrirex.fanli.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A click of a user on an item (a user_items row) found around an order time.
 */
public class UserItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no equals or hashCode, so two clicks with the same user, item and time are distinct
	 * in sets and maps.
	 */
	private Long userId;
	private Long itemId;
	private Date visitTime;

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

	public Date getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(Date visitTime) {
		this.visitTime = visitTime;
	}
}
