/*
 * Holds one line's order id, product id, price, amount paid and quantity, with plain getters and
 * setters and no arithmetic between them.
 */
package com.cyrirex.domain.mall.b2c;

import java.io.Serializable;

/**
 * One goods line of a ShangZhuang order.
 */
public class ShangZhuangTradeItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long orderId;
	private Long productId;
	/**
	 * productPrice and productPay are separate values, and no total is derived here from price
	 * times quantity, so the caller must set each one.
	 */
	private Float productPrice;
	private Float productPay;
	private Integer quantity;

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public Float getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(Float productPrice) {
		this.productPrice = productPrice;
	}

	public Float getProductPay() {
		return productPay;
	}

	public void setProductPay(Float productPay) {
		this.productPay = productPay;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}
}
