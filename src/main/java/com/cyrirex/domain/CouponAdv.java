package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An advert of the coupon guide, keyed by its category path, with the advertised item.
 */
public class CouponAdv implements Serializable {
	private static final long serialVersionUID = 1L;

	private String keyName;
	private Long itemId;
	private com.cyrirex.item.domain.Item item;

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public com.cyrirex.item.domain.Item getItem() {
		return item;
	}

	public void setItem(com.cyrirex.item.domain.Item item) {
		this.item = item;
	}
}
