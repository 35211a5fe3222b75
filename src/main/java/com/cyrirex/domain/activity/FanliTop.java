package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * A user's top rebate order in a campaign of one type, from which the user may draw a red pocket
 * (hongbao) worth the order's rebate.
 */
public class FanliTop implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private long userId;
	private Integer type;
	private Long tradeId;
	private Long itemId;
	private String itemTitle;
	/** Rebate of the order, in yuan. */
	private Double fanliAmount;
	/** Red pocket the user may draw, in points (100 points = 1 yuan). */
	private int hongbaoPoint;
	/**
	 * No setter fills this field; only getFanliOrder does, and it is serialized with the record.
	 */
	private FanliOrder fanliOrder;

	/**
	 * Sets the red pocket that may be drawn to the order's rebate in points, rounded to the nearest
	 * point (12.345 yuan gives 1235); no rebate gives 0.
	 */
	public void calculateHongbaoPoint() {
		// Math.round gives a long; the int cast keeps the value only below Integer.MAX_VALUE
		// points, about 21.47 million yuan.
		hongbaoPoint = fanliAmount == null ? 0 : (int) Math.round(fanliAmount.doubleValue() * 100);
	}

	/**
	 * The top order as a FanliOrder, assembled from this record on first call and kept.
	 */
	public FanliOrder getFanliOrder() {
		// Built once and cached: setters called later do not change the returned order, so set
		// tradeId, itemId, itemTitle and fanliAmount before the first call.
		if (fanliOrder == null) {
			fanliOrder = new FanliOrder(tradeId, itemId, itemTitle, fanliAmount);
		}
		return fanliOrder;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Long getTradeId() {
		return tradeId;
	}

	public void setTradeId(Long tradeId) {
		this.tradeId = tradeId;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	public Double getFanliAmount() {
		return fanliAmount;
	}

	/**
	 * Does not update hongbaoPoint or an order already built; call calculateHongbaoPoint after
	 * changing the amount.
	 */
	public void setFanliAmount(Double fanliAmount) {
		this.fanliAmount = fanliAmount;
	}

	public int getHongbaoPoint() {
		return hongbaoPoint;
	}

	/**
	 * Overwrites any value calculateHongbaoPoint set; nothing here checks it against the rebate.
	 */
	public void setHongbaoPoint(int hongbaoPoint) {
		this.hongbaoPoint = hongbaoPoint;
	}

	/**
	 * A rebate order as the top-rebate page shows it.
	 */
	public static class FanliOrder implements Serializable {

		private static final long serialVersionUID = 1L;

		private final Long tradeId;
		private final Long itemId;
		private final String itemTitle;
		private final Double fanliAmount;

		public FanliOrder(Long tradeId, Long itemId, String itemTitle, Double fanliAmount) {
			this.tradeId = tradeId;
			this.itemId = itemId;
			this.itemTitle = itemTitle;
			this.fanliAmount = fanliAmount;
		}

		public Long getTradeId() {
			return tradeId;
		}

		public Long getItemId() {
			return itemId;
		}

		public String getItemTitle() {
			return itemTitle;
		}

		public Double getFanliAmount() {
			return fanliAmount;
		}
	}
}
