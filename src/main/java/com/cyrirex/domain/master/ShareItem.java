/*
 * Serializable pair of a row id and the shared item's id, which is kept as a String; both stay
 * null until set.
 */
package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * An item offered for sharing in the app.
 */
public class ShareItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String itemId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
}
