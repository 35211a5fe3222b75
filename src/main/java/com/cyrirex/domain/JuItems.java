/*
 * Serializable bean for a crawled Juhuasuan item, holding its id, title, two prices, a discount
 * text and a type text.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A Juhuasuan item stored by the crawler.
 */
public class JuItems implements Serializable {
	private static final long serialVersionUID = 1L;

	private long itemId;
	private String title;
	/**
	 * realPrice and price are independent floats, and nothing here derives one from the other.
	 */
	private float realPrice;
	private float price;
	/**
	 * discount is stored as text exactly as it was set. It is not computed from the two prices, so
	 * it can disagree with them.
	 */
	private String discount;
	/**
	 * type is a free string, and no set of allowed values is defined here.
	 */
	private String type;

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

	public float getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(float realPrice) {
		this.realPrice = realPrice;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
