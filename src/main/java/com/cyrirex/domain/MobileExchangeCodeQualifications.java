/*
 * Serializable bean for an exchange-code qualification. It holds the code, item, user, row and
 * trade ids, all as primitive longs.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A user's right to an exchange code of a mobile item.
 */
public class MobileExchangeCodeQualifications implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Because every id is a primitive long, an unset id reads 0 rather than null, so code reading
	 * these fields cannot tell "not set" apart from an id of 0.
	 */
	private long codeId;
	private long itemId;
	private long userId;
	private long id;
	/**
	 * tradeId reads 0 until a trade id is set.
	 */
	private long tradeId;

	public long getCodeId() {
		return codeId;
	}

	public void setCodeId(long codeId) {
		this.codeId = codeId;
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
