package com.cyrirex.domain.pinpait;

import java.io.Serializable;
import java.util.Date;

/**
 * An item of a brand group-buy. Items sort by position order, highest first, then by id.
 */
public class PinpaitItem implements Serializable, Comparable<PinpaitItem> {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * pinpaitId and itemId are primitive, so unset values read 0.
	 */
	private long pinpaitId;
	private long itemId;
	private String itemTitle;
	private String imageUrl;
	private Double realPrice;
	private Float rate;
	private Date startTime;
	private Date endTime;
	private Integer posOrder;
	private Integer status;
	private String type;
	private Long sourceId;
	private Integer showHome;

	/**
	 * Higher position order first; a missing order counts as 0; equal orders go by ascending id.
	 */
	@Override
	public int compareTo(PinpaitItem other) {
		// A null order sorts as 0, so it goes after positive orders and before negative ones.
		int order1 = posOrder == null ? 0 : posOrder.intValue();
		// other must not be null; its fields are read without a check.
		int order2 = other.posOrder == null ? 0 : other.posOrder.intValue();
		if (order1 != order2) {
			// Higher order first: orders 5 and 2 give -1 for the 5, so it sorts ahead.
			return order1 > order2 ? -1 : 1;
		}
		// A null id also counts as 0, so two items with null ids compare equal.
		long id1 = id == null ? 0L : id.longValue();
		long id2 = other.id == null ? 0L : other.id.longValue();
		// Ascending id, e.g. 3 against 7 gives -1. Equal order and id give 0, so a sorted set
		// keeps only one.
		return id1 < id2 ? -1 : (id1 == id2 ? 0 : 1);
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public long getPinpaitId() {
		return pinpaitId;
	}

	public void setPinpaitId(long pinpaitId) {
		this.pinpaitId = pinpaitId;
	}

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public Double getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(Double realPrice) {
		this.realPrice = realPrice;
	}

	/**
	 * Taoke commission rate in percent.
	 */
	public Float getRate() {
		return rate;
	}

	public void setRate(Float rate) {
		this.rate = rate;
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

	public Integer getPosOrder() {
		return posOrder;
	}

	public void setPosOrder(Integer posOrder) {
		this.posOrder = posOrder;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * The B2C mall the item comes from, for items not from Taobao.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * The item's id in that mall.
	 */
	public Long getSourceId() {
		return sourceId;
	}

	public void setSourceId(Long sourceId) {
		this.sourceId = sourceId;
	}

	/**
	 * 1 when the item is shown on the home page.
	 */
	public Integer getShowHome() {
		return showHome;
	}

	public void setShowHome(Integer showHome) {
		this.showHome = showHome;
	}
}
