/*
 * Holds a plug-in's id and the shop id it belongs to, set and read directly.
 */
package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * A plug-in configured for a seller's shop app.
 */
public class PlugIn implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Refers to the shop by id text only, and nothing here checks that the shop exists.
	 */
	private String shopId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
}
