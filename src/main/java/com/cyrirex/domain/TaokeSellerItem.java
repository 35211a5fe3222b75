package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An item a Taoke seller pushed to the crawler (spider selection): its price, commission rate and
 * review status.
 */
public class TaokeSellerItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long itemId;
	private String sellerNick;
	private float price;
	private float rate;
	private Integer itemStatus;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public float getRate() {
		return rate;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	public Integer getItemStatus() {
		return itemStatus;
	}

	public void setItemStatus(Integer itemStatus) {
		this.itemStatus = itemStatus;
	}

	/**
	 * The crawled data can be used: a real item with a positive price and rate.
	 */
	public boolean baseValidCheck() {
		// Unset primitives read 0, so an item never filled in fails this check.
		return itemId > 0 && price > 0 && rate > 0;
	}

	/**
	 * Takes the crawled base data (item, price, rate) of a newer copy into this stored item and
	 * returns it; the stored review status is kept.
	 */
	public TaokeSellerItem compositeBaseInfo(TaokeSellerItem taokeSellerItem) {
		// The argument must not be null; id, sellerNick and itemStatus stay as stored.
		this.itemId = taokeSellerItem.getItemId();
		// Changes the fields equals and hashCode use, so never call it on an item held as a hash
		// key.
		this.price = taokeSellerItem.getPrice();
		this.rate = taokeSellerItem.getRate();
		return this;
	}

	/**
	 * Two copies are equal when their crawled base data (item, price, rate) are equal; the review
	 * status does not count.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// instanceof, so a subclass with the same base data also counts as equal.
		if (!(obj instanceof TaokeSellerItem)) {
			return false;
		}
		TaokeSellerItem other = (TaokeSellerItem) obj;
		// Float.compare, not ==, so NaN equals NaN and 0.0f differs from -0.0f, matching
		// floatToIntBits in hashCode.
		return itemId == other.itemId && Float.compare(price, other.price) == 0
				&& Float.compare(rate, other.rate) == 0;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit item id into 32 bits, the same way Long.hashCode does.
		int result = (int) (itemId ^ (itemId >>> 32));
		result = 31 * result + Float.floatToIntBits(price);
		result = 31 * result + Float.floatToIntBits(rate);
		return result;
	}
}
