package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A seller known to the MMS app, with the site user id of its account.
 */
public class MmsSellers implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The seller's site account, null until set. The seller is also held by nick.
	 */
	private Long userId;
	private String sellerNick;
	private String title;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
