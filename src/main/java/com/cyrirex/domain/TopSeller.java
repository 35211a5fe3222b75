package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A top seller read page by page from a starting id.
 */
public class TopSeller implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long, so an unset id reads 0, never null.
	 */
	private long id;
	private String sellerNick;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}
}
