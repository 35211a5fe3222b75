/*
 * Serializable pair of a Juhuasuan item id and the name of its category.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A Juhuasuan item of a day and its category.
 */
public class JuItemDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The item id is a primitive long and reads 0 when unset. The category name is kept as text.
	 */
	private long itemId;
	private String catName;

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String catName) {
		this.catName = catName;
	}
}
