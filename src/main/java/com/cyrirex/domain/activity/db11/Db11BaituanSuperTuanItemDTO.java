/*
 * Holds one item of a super group-buy day as a serializable bean. Every value except the id and
 * the begin flag is already display text.
 */
package com.cyrirex.domain.activity.db11;

import java.io.Serializable;

/**
 * An item of a baituan super group-buy day, with its price after rebate.
 */
public class Db11BaituanSuperTuanItemDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is a boxed Long, so an item with no id stays null.
	 */
	private Long itemIdLong;
	private String itemImageString;
	private String pinpaiLogoString;
	/**
	 * The price arrives here as text, and this class does no arithmetic on it.
	 */
	private String realPriceString;
	/**
	 * This is a primitive boolean, so it reads false until setBeginBoolean is called.
	 */
	private boolean beginBoolean;

	public Long getItemIdLong() {
		return itemIdLong;
	}

	public void setItemIdLong(Long itemIdLong) {
		this.itemIdLong = itemIdLong;
	}

	public String getItemImageString() {
		return itemImageString;
	}

	public void setItemImageString(String itemImageString) {
		this.itemImageString = itemImageString;
	}

	public String getPinpaiLogoString() {
		return pinpaiLogoString;
	}

	public void setPinpaiLogoString(String pinpaiLogoString) {
		this.pinpaiLogoString = pinpaiLogoString;
	}

	public String getRealPriceString() {
		return realPriceString;
	}

	public void setRealPriceString(String realPriceString) {
		this.realPriceString = realPriceString;
	}

	public boolean isBeginBoolean() {
		return beginBoolean;
	}

	public void setBeginBoolean(boolean beginBoolean) {
		this.beginBoolean = beginBoolean;
	}
}
