/*
 * Holds the Taobao-side data of one item as a serializable bean. Every field has a plain getter
 * and setter with no checks or conversion. Prices, discount and times stay strings, so readers get
 * whatever format the filler wrote. Credit and cid are boxed and can be null.
 */
package com.cyrirex.model.www;

import java.io.Serializable;

/**
 * The Taobao part of an item view: title, shop, prices and times, as display strings.
 */
public class ItemTaobao implements Serializable {

	/**
	 * Fixed serial version. Changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String title;
	private String nick;
	private String price;
	/**
	 * The price fields are independent strings. Nothing here derives one from another or checks
	 * that they parse as numbers.
	 */
	private String realPrice;
	private String mobilePrice;
	private String pic;
	/**
	 * Boxed, so null means not set, where a primitive would silently default to 0.
	 */
	private Integer credit;
	/**
	 * Start and end times are kept as text and never parsed, so their order is not enforced.
	 */
	private String endTime;
	private String startTime;
	private String shopTitle;
	private Long cid;
	private String discount;
	private String sellerType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(String realPrice) {
		this.realPrice = realPrice;
	}

	public String getMobilePrice() {
		return mobilePrice;
	}

	public void setMobilePrice(String mobilePrice) {
		this.mobilePrice = mobilePrice;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public Integer getCredit() {
		return credit;
	}

	public void setCredit(Integer credit) {
		this.credit = credit;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getShopTitle() {
		return shopTitle;
	}

	public void setShopTitle(String shopTitle) {
		this.shopTitle = shopTitle;
	}

	public Long getCid() {
		return cid;
	}

	public void setCid(Long cid) {
		this.cid = cid;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getSellerType() {
		return sellerType;
	}

	public void setSellerType(String sellerType) {
		this.sellerType = sellerType;
	}
}
