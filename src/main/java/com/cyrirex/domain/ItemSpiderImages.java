/*
 * Serializable holder that pairs an item id with one image URL; both are plain strings, set and
 * read with no checks.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An image of an item found by the spider.
 */
public class ItemSpiderImages implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The item id is a String here, not a number as in the other item beans, so it is never parsed
	 * and may be null.
	 */
	private String itemId;
	private String imageUrl;

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
