/*
 * Holds one order's header fields and its list of goods lines, with values passed through the
 * setters unchanged. Nothing here ties actualPay or productPrice to the sums of the lines.
 */
package com.cyrirex.domain.mall.b2c;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A ShangZhuang order with its goods lines, as reported by the mall.
 */
public class ShangZhuangTrade implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long tfbTradeId;
	private Long orderId;
	private Integer orderStatus;
	private String outerCode;
	private Date orderTime;
	private Float productPrice;
	private Float actualPay;
	/**
	 * Null until it is set, and each ShangZhuangTradeItem carries its own orderId, which is not
	 * checked against this trade's orderId.
	 */
	private List<ShangZhuangTradeItem> itemList;

	public Long getTfbTradeId() {
		return tfbTradeId;
	}

	public void setTfbTradeId(Long tfbTradeId) {
		this.tfbTradeId = tfbTradeId;
	}

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public Integer getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(Integer orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOuterCode() {
		return outerCode;
	}

	public void setOuterCode(String outerCode) {
		this.outerCode = outerCode;
	}

	public Date getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(Date orderTime) {
		this.orderTime = orderTime;
	}

	public Float getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(Float productPrice) {
		this.productPrice = productPrice;
	}

	public Float getActualPay() {
		return actualPay;
	}

	public void setActualPay(Float actualPay) {
		this.actualPay = actualPay;
	}

	/**
	 * Returns the stored list itself, so adding or removing lines through it changes this trade.
	 */
	public List<ShangZhuangTradeItem> getItemList() {
		return itemList;
	}

	/**
	 * Keeps the caller's list as it is, so later changes to that list show up here.
	 */
	public void setItemList(List<ShangZhuangTradeItem> itemList) {
		this.itemList = itemList;
	}
}
