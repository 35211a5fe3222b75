/*
 * Serializable bean for a tracked order. It holds a row id, the trade, user and item ids, the
 * order creation time, the amount paid, a rebate rate and a status. The bean does no arithmetic,
 * so any rebate is worked out by the code that reads payAmount and fanliRate.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A tracked Taobao order of a user, before its rebate is reported.
 */
public class OrderTrack implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * id is this row's own key and is separate from tradeId. Both are Longs that stay null until
	 * set.
	 */
	private Long id;
	private Long tradeId;
	private Long userId;
	private Long itemId;
	private Date orderCreateTime;
	/**
	 * payAmount and fanliRate are Floats that may be null, so unboxing them without a null check
	 * can throw.
	 */
	private Float payAmount;
	private Float fanliRate;
	/**
	 * status is an Integer code whose values are not defined in this bean.
	 */
	private Integer status;

	public Long getTradeId() {
		return tradeId;
	}

	public void setTradeId(Long tradeId) {
		this.tradeId = tradeId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Date getOrderCreateTime() {
		return orderCreateTime;
	}

	public void setOrderCreateTime(Date orderCreateTime) {
		this.orderCreateTime = orderCreateTime;
	}

	public Float getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(Float payAmount) {
		this.payAmount = payAmount;
	}

	public Float getFanliRate() {
		return fanliRate;
	}

	public void setFanliRate(Float fanliRate) {
		this.fanliRate = fanliRate;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
