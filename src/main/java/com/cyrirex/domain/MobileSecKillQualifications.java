/*
 * Serializable bean for a flash-sale qualification. It holds the kill time along with the item,
 * user, row and trade ids.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A user's right to buy a mobile flash-sale item at a given kill time.
 */
public class MobileSecKillQualifications implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * killTime is the only nullable field. It stores the caller's Date without copying it.
	 */
	private Date killTime;
	/**
	 * The four ids are primitive longs, so each reads 0 when unset. A tradeId of 0 therefore looks
	 * the same as one that was never set.
	 */
	private long itemId;
	private long userId;
	private long id;
	private long tradeId;

	public Date getKillTime() {
		return killTime;
	}

	public void setKillTime(Date killTime) {
		this.killTime = killTime;
	}

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getTradeId() {
		return tradeId;
	}

	public void setTradeId(long tradeId) {
		this.tradeId = tradeId;
	}
}
