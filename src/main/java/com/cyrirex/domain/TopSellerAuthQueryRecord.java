package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A record of a query for a top seller's authorisation: the seller and whether it was authorised.
 */
public class TopSellerAuthQueryRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sellerNick;
	/**
	 * A primitive boolean, so a record reads false until set and has no "unknown" state.
	 */
	private boolean authorized;

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public boolean isAuthorized() {
		return authorized;
	}

	public void setAuthorized(boolean authorized) {
		this.authorized = authorized;
	}
}
