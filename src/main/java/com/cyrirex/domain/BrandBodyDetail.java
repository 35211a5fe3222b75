package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An item entry of a brand block, keyed by its Taobao item id, with the item fetched for display.
 */
public class BrandBodyDetail implements Serializable {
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
