/*
 * Serializable bean that ties a coupon guide key to one item, with the seller's nick and a start
 * and end time. The item is held twice, as an id and as an optional full object, and nothing here
 * keeps the two in step, so either can be set without the other.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * An advert of the coupon guide, keyed by its category path, with the advertised item.
 */
public class CouponAdv implements Serializable {
	private static final long serialVersionUID = 1L;

	private String keyName;
	private Long itemId;
	/**
	 * The item package's Item type, not the Item class of this package, which has the same simple
	 * name.
	 */
	private com.cyrirex.item.domain.Item item;
	private Long id;
	private String sellerNick;
	/**
	 * The getters return these Date objects themselves, so changing a returned Date also changes
	 * this advert's time window.
	 */
	private Date startTime;
	private Date endTime;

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

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
