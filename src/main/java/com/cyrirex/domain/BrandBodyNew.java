package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An item entry of the new brand flash-sale page, with the item shown for it.
 */
public class BrandBodyNew implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long itemId;
	private Item item;

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}
}
