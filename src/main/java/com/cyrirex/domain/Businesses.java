/*
 * Holds one merchant record: the seller's nick, a link to the seller info row, the shop type and
 * level, a Tmall flag and a date field. It is a serializable bean with plain accessors.
 */
package com.cyrirex.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * A merchant record kept by the back office.
 */
public class Businesses implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * This is a primitive long, so an unset record reads 0 rather than null, unlike sellerInfoId.
	 */
	private long id;
	private String sellerNick;
	/**
	 * This is boxed, so a merchant without a linked seller info row can keep it null.
	 */
	private Long sellerInfoId;
	private Integer shopType;
	private Integer shopLevel;
	/**
	 * This is a primitive boolean that defaults to false; the getter is named isTmallShop, so bean
	 * mapping sees the property as tmallShop.
	 */
	private boolean tmallShop;
	/**
	 * This is stored as a Date, and the class attaches no rule to it.
	 */
	private Date fatiguePeriod;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getSellerNick() {
		return sellerNick;
	}

	public void setSellerNick(String sellerNick) {
		this.sellerNick = sellerNick;
	}

	public Long getSellerInfoId() {
		return sellerInfoId;
	}

	public void setSellerInfoId(Long sellerInfoId) {
		this.sellerInfoId = sellerInfoId;
	}

	public Integer getShopType() {
		return shopType;
	}

	public void setShopType(Integer shopType) {
		this.shopType = shopType;
	}

	public Integer getShopLevel() {
		return shopLevel;
	}

	public void setShopLevel(Integer shopLevel) {
		this.shopLevel = shopLevel;
	}

	public boolean isTmallShop() {
		return tmallShop;
	}

	public void setTmallShop(boolean tmallShop) {
		this.tmallShop = tmallShop;
	}

	public Date getFatiguePeriod() {
		return fatiguePeriod;
	}

	public void setFatiguePeriod(Date fatiguePeriod) {
		this.fatiguePeriod = fatiguePeriod;
	}
}
