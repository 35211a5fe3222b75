/*
 * Serializable record of one visit, pairing a user id and an item id with the visit time.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A new user's visit to a privilege item.
 */
public class NewUserTrackRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long userId;
	private Long itemId;
	/**
	 * visitTime stores the Date passed in, not a copy, so changes made through the getter change
	 * the record.
	 */
	private Date visitTime;

	public Date getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(Date visitTime) {
		this.visitTime = visitTime;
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
}
