package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A valid item click URL with the highest rate for its item.
 */
public class ItemClickUrlMaxRate implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long, so an unset item id reads as 0 and never as null.
	 */
	private long itemId;
	private String clickUrl;
	/**
	 * Boxed, so the rate can be null; unboxing a null rate into a float throws.
	 */
	private Float rate;

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public Float getRate() {
		return rate;
	}

	public void setRate(Float rate) {
		this.rate = rate;
	}
}
