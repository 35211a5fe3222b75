/*
 * Serializable bean for an API-sourced Juhuasuan item, holding an id, a title and two prices, with
 * neither the discount nor the type text of JuItems.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A Juhuasuan item stored from the API.
 */
public class JuItemsAPI implements Serializable {

	private static final long serialVersionUID = 1L;

	private long itemId;
	private String title;
	/**
	 * price and realPrice are stored separately, and both read 0 until set.
	 */
	private float price;
	private float realPrice;

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public float getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(float realPrice) {
		this.realPrice = realPrice;
	}
}
