/*
 * Serializable record holding its own id and the id of the disclosed item, both nullable Long
 * values set through plain setters.
 */
package com.cyrirex.domain.sale;

import java.io.Serializable;

/**
 * Disclosure data of an item on sale.
 */
public class SaleDiscloseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long itemId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}
}
